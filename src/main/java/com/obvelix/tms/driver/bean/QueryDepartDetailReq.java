/*
 * Holds three public fields with no accessors. The two int fields default to 0 when not assigned.
 */
package com.obvelix.tms.driver.bean;

public class QueryDepartDetailReq {
    public int businessType;
    public String warehouseCode;
    public int vehicleNoId;
}
