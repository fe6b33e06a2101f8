/*
 * Holds only public fields. location is a FenceLatLng reference, and vehicleNoId is a primitive
 * that defaults to 0.
 */
package com.obvelix.tms.driver.bean;

public class LocationInfoReq {
    public String cityName;
    public String districtName;
    public FenceLatLng location;
    public String address;
    public String createBy;
    public int vehicleNoId;
}
