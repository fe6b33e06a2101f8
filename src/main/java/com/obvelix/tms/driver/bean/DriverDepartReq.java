/*
 * Groups the public fields for one departure with no accessors: a UserInfo reference, vehicle ids
 * and names, three separate seal strings and a list of file paths. The int fields default to 0,
 * and the references default to null.
 */
package com.obvelix.tms.driver.bean;

import java.util.List;

public class DriverDepartReq {

    public String detailOgCode;
    public UserInfo userInfo;
    public int vehicleId;
    public String vehicleNo;
    public int vehicleTypeId;
    public String vehicleType;
    public int vehicleNoId;
    public String startVehicleOrgCode;
    public String orderNo;
    public String sealNumber1;
    public String sealNumber2;
    public String sealNumber3;
    /**
     * Null until assigned. The list reference is kept exactly as set, so later changes to that
     * list show through here.
     */
    public List<String> filePath;

}
