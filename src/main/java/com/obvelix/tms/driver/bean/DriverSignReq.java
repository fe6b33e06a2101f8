/*
 * Holds only public fields. taskId is a boxed Integer that can stay null, while the other numeric
 * ids are primitives that default to 0.
 */
package com.obvelix.tms.driver.bean;

public class DriverSignReq {
    public String lastModifiedBy;
    public Integer taskId;
    public int vehicleId;
    public int vehicleNoId;
    public String vehiclePlateNo;
    public int vehicleTypeId;
    public String vehicleType;

}
