package com.obvelix.tms.driver.bean.provider;

import common.util.AppUtils;

import com.obvelix.tms.driver.TmsDriver;

/**
 * @description 编辑司机信息-入参
 */
public class UpdateDriverDetailReq extends DriverDetail {

    public ProviderLoginData userInfo;

    /**
     * Fills user info from AppUtils.getString like the other provider requests. The inherited driverId, driverSex
     * and driverStatus stay 0 until set.
     */
    public UpdateDriverDetailReq() {
        userInfo = new ProviderLoginData();
        userInfo.setUserCode(AppUtils.getString(TmsDriver.getAppContext(), "driverNo"));
        userInfo.setUserName(AppUtils.getString(TmsDriver.getAppContext(), "driverName"));
    }

    public ProviderLoginData getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(ProviderLoginData userInfo) {
        this.userInfo = userInfo;
    }
}
