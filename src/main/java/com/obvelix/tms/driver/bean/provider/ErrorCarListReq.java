/*
 * Builds a paged query filtered by line name and a start-to-end time range, plus a
 * ProviderLoginData filled from stored values. The times are plain strings passed through
 * untouched, so their format is up to the caller and the receiver. Nothing checks that startTime
 * comes before endTime. Page fields default to 0.
 */
package com.obvelix.tms.driver.bean.provider;

import common.util.AppUtils;

import com.obvelix.tms.driver.TmsDriver;

/**
 * The constructor fills user info from AppUtils.getString at build time, the same way as the other provider
 * requests.
 */
public class ErrorCarListReq {

    /**
     * 线路名称
     */
    public String lineName;

    /**
     * 起始时间
     */
    public String startTime;

    /**
     * 结束时间
     */
    public String endTime;

    /**
     * 页码
     */
    public int pageNum;

    /**
     * 页面容量
     */
    public int pageSize;

    public ProviderLoginData userInfo;

    public ErrorCarListReq() {
        // Each new instance reads the stored values again, so a request built after those values
        // change picks up the new code and name.
        userInfo = new ProviderLoginData();
        userInfo.setUserCode(AppUtils.getString(TmsDriver.getAppContext(), "driverNo"));
        userInfo.setUserName(AppUtils.getString(TmsDriver.getAppContext(), "driverName"));
    }

    public String getEndTime() {
        return endTime;
    }

    public String getLineName() {
        return lineName;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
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
