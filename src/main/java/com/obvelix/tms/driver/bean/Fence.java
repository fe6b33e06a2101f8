/*
 * Holds one geofence record: organisation code and name, warehouse code, receiving organisation
 * number and name, address detail, an area3 value, and the list of FenceLatLng points. Fields are
 * public and paired with getters and setters. Some accessors are declared above their fields,
 * which Java allows, so declaration order has no effect. The class does no geometry itself; it
 * only carries the points.
 */
package com.obvelix.tms.driver.bean;

import java.util.List;

public class Fence {
    //	ogCode	string($string)
//    网点代码
//    ogName	string($string)
//    网点名称
//    coordinates	[...](围栏坐标点系列)
    public String ogCode;
    /**
     * This and the other string fields are null until assigned.
     */
    public String ogName;
    public String warehouseCode;

    public String getReceiveOrgNo() {
        return receiveOrgNo;
    }

    public void setReceiveOrgNo(String receiveOrgNo) {
        this.receiveOrgNo = receiveOrgNo;
    }

    /**
     * Declared after its accessors. Java resolves fields across the whole class body, so the
     * getter above still reads this field.
     */
    public String receiveOrgNo;

    public String getReceiveOrgName() {
        return receiveOrgName;
    }

    public void setReceiveOrgName(String receiveOrgName) {
        this.receiveOrgName = receiveOrgName;
    }

    public String receiveOrgName;

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String addressDetail;

    public String getArea3() {
        return area3;
    }

    public void setArea3(String area3) {
        this.area3 = area3;
    }

    public String area3;

    public List<FenceLatLng> getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(List<FenceLatLng> coordinates) {
        this.coordinates = coordinates;
    }

    /**
     * The point list is stored and returned by reference. Its order is whatever the supplier gave,
     * and nothing here checks that it forms a closed polygon or has enough points.
     */
    public List<FenceLatLng> coordinates;

    public String getOgCode() {
        return ogCode;
    }

    public String getOgName() {
        return ogName;
    }

    public String getWarehouseCode() {
        return warehouseCode;
    }

    public void setOgCode(String ogCode) {
        this.ogCode = ogCode;
    }

    public void setOgName(String ogName) {
        this.ogName = ogName;
    }

    public void setWarehouseCode(String warehouseCode) {
        this.warehouseCode = warehouseCode;
    }

    @Override
    public String toString() {
        // Prints ogCode, ogName, warehouseCode and coordinates only. receiveOrgNo, receiveOrgName,
        // addressDetail and area3 are left out of the text.
        return "Fence{" +
                "ogCode='" + ogCode + '\'' +
                ", ogName='" + ogName + '\'' +
                ", warehouseCode='" + warehouseCode + '\'' +
                ", coordinates=" + coordinates +
                '}';
    }
}
