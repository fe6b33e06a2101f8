/*
 * Holds three public values with no accessors. vehicleNoId is a boxed Integer, so it stays null
 * until assigned.
 */
package com.obvelix.tms.driver.bean;

public class DriverArrivalReq {
    public String endOrgCode;
    public String orderNo;
    public Integer vehicleNoId;
}
