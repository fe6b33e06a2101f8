/*
 * Requests one driver's details by driverId, with a ProviderLoginData filled from stored values at
 * construction. driverId is a boxed Long, so it is null until set.
 */
package com.obvelix.tms.driver.bean.provider;

import common.util.AppUtils;

import com.obvelix.tms.driver.TmsDriver;

/**
 * @description 根据司机id获取司机信息-入参
 */
public class GetDriverDetailReq {

    public ProviderLoginData userInfo;

    /**
     * User info is filled from AppUtils.getString at construction, like the other provider requests.
     */
    public GetDriverDetailReq() {
        userInfo = new ProviderLoginData();
        userInfo.setUserCode(AppUtils.getString(TmsDriver.getAppContext(), "driverNo"));
        userInfo.setUserName(AppUtils.getString(TmsDriver.getAppContext(), "driverName"));
    }

    /**
     * The id is boxed here, while DriverDetail keeps it as a primitive long that reads 0 when
     * unset.
     */
    public Long driverId;

    public Long getDriverId() {
        return driverId;
    }

    public void setDriverId(Long driverId) {
        this.driverId = driverId;
    }

    public ProviderLoginData getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(ProviderLoginData userInfo) {
        this.userInfo = userInfo;
    }
}
