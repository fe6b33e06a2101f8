/*
 * Holds a vehicle-number id and a business type, both as boxed Integer. Either may stay null, and
 * unboxing a null getter result into an int throws NullPointerException.
 */
package com.obvelix.tms.driver.bean;

public class GetLineStationReq {
    public Integer vehicleNoId;
    public Integer businessType;

    public Integer getBusinessType() {
        return businessType;
    }

    public Integer getVehicleNoId() {
        return vehicleNoId;
    }

    public void setBusinessType(Integer businessType) {
        this.businessType = businessType;
    }

    public void setVehicleNoId(Integer vehicleNoId) {
        this.vehicleNoId = vehicleNoId;
    }
}
