package com.obvelix.tms.driver.bean.provider;

import common.util.AppUtils;

import com.obvelix.tms.driver.TmsDriver;

/**
 * @description 添加/修改车辆-入参
 */
public class SaveVehicleInfoReq extends VehicleBean {

    public ProviderLoginData userInfo;

    /**
     * Runs after VehicleBean's constructor and fills user info from AppUtils.getString, the same way as the other
     * provider requests.
     */
    public SaveVehicleInfoReq() {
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
