/*
 * Builds a paged query for past trips, filtered by a search text and a start and end time. It also
 * carries a ProviderLoginData filled from stored values at construction. Page number and size are
 * ints that start at 0. The times are plain strings, with no format or order check here. The same
 * constructor pattern repeats in the other provider requests, so a change to how user info is read
 * must be made in each of them.
 */
package com.obvelix.tms.driver.bean.provider;

import common.util.AppUtils;

import com.obvelix.tms.driver.TmsDriver;

/**
 * @description 查询历史出车入参
 */
public class HistoryCarListReq {

    public ProviderLoginData userInfo;

    /**
     * User info is filled from AppUtils.getString under "driverNo" and "driverName" at construction. ogCode is
     * left null.
     */
    public HistoryCarListReq() {
        userInfo = new ProviderLoginData();
        userInfo.setUserCode(AppUtils.getString(TmsDriver.getAppContext(), "driverNo"));
        userInfo.setUserName(AppUtils.getString(TmsDriver.getAppContext(), "driverName"));
    }


    /**
     * 页码
     */
    public int pageNum;

    /**
     * 页面容量
     */
    public int pageSize;

    /**
     * 搜索内容
     */
    public String searchValue;

    /**
     * 开始时间
     */
    public String startTime;

    /**
     * 结束时间
     */
    public String endTime;

    /**
     * Null until set, and nothing here fills in a default range.
     */
    public String getEndTime() {
        return endTime;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getSearchValue() {
        return searchValue;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public ProviderLoginData getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(ProviderLoginData userInfo) {
        this.userInfo = userInfo;
    }
}
