/*
 * Builds a paged driver-list query: page number, page size and a search text for a driver name or
 * number. It also carries a ProviderLoginData filled from stored values at construction. pageNum
 * and pageSize are plain ints that start at 0, so callers must set them, and no bounds are checked
 * here.
 */
package com.obvelix.tms.driver.bean.provider;

import common.util.AppUtils;

import com.obvelix.tms.driver.TmsDriver;

/**
 * @description 查询司机信息列表-入参
 */
public class DriverListManageReq {

    /**
     * Created by the constructor. The setter can swap it for another instance or for null.
     */
    public ProviderLoginData userInfo;

    /**
     * User code and name are taken from AppUtils.getString under "driverNo" and "driverName" at construction.
     * ogCode is left null.
     */
    public DriverListManageReq() {
        userInfo = new ProviderLoginData();
        userInfo.setUserCode(AppUtils.getString(TmsDriver.getAppContext(), "driverNo"));
        userInfo.setUserName(AppUtils.getString(TmsDriver.getAppContext(), "driverName"));
    }

    /**
     * 页数
     */
    public int pageNum;

    /**
     * 页面容量
     */
    public int pageSize;

    /**
     * 司机 名称/编号
     */
    public String searchValue;

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getSearchValue() {
        return searchValue;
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

    public ProviderLoginData getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(ProviderLoginData userInfo) {
        this.userInfo = userInfo;
    }
}
