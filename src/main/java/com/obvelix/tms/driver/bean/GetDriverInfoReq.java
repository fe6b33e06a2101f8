/*
 * Holds a driver number and a service id with getters and setters. serviceId is a boxed Integer,
 * so an unset id is null rather than 0.
 */
package com.obvelix.tms.driver.bean;

public class GetDriverInfoReq {

    public String driverNo;
    public Integer serviceId;

    public String getDriverNo() {
        return driverNo;
    }

    public Integer getServiceId() {
        return serviceId;
    }

    public void setDriverNo(String driverNo) {
        this.driverNo = driverNo;
    }

    public void setServiceId(Integer serviceId) {
        this.serviceId = serviceId;
    }
}
