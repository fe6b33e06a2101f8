package com.obvelix.tms.driver.bean.provider;

/**
 * userCode is a plain field set by the caller. It is not filled from AppUtils.getString like the requests that
 * hold a ProviderLoginData.
 */
public class GetVehicleListReq {

    public String userCode;

    public String vehicleNo;

    public String getUserCode() {
        return userCode;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }
}
