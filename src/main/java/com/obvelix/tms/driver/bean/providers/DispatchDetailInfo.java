/*
 * Holds one dispatch detail as nine public fields with getters and setters, plus a toString that
 * covers them all. driverId, typeId, vehicleId, vehicleNo, vehiclePlateNo and remark have the same
 * names and types as in DispatchCarReq, so a detail can be copied into a request one field at a
 * time. The driver name, vehicle type name and settlement type name have no counterpart there.
 */
package com.obvelix.tms.driver.bean.providers;

public class DispatchDetailInfo {

    public String vehicleNo;
    public String driverName;
    public String vehiclePlateNo;
    public int driverId;
    /**
     * The getter and setter use this exact spelling too, so any mapping by property name must
     * match vehicleTypName as it stands.
     */
    public String vehicleTypName;
    public int typeId;
    public String settlementTypeName;
    public String remark;
    /**
     * Boxed, so it can be null while driverId and typeId read as 0; toString then prints
     * vehicleId=null.
     */
    public Integer vehicleId;

    public int getDriverId() {
        return driverId;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getRemark() {
        return remark;
    }

    public String getSettlementTypeName() {
        return settlementTypeName;
    }

    public int getTypeId() {
        return typeId;
    }

    public Integer getVehicleId() {
        return vehicleId;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public String getVehiclePlateNo() {
        return vehiclePlateNo;
    }

    public String getVehicleTypName() {
        return vehicleTypName;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSettlementTypeName(String settlementTypeName) {
        this.settlementTypeName = settlementTypeName;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setVehicleId(Integer vehicleId) {
        this.vehicleId = vehicleId;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public void setVehiclePlateNo(String vehiclePlateNo) {
        this.vehiclePlateNo = vehiclePlateNo;
    }

    public void setVehicleTypName(String vehicleTypName) {
        this.vehicleTypName = vehicleTypName;
    }

    @Override
    public String toString() {
        // String fields are quoted and numbers are not, e.g. driverId=7, typeId=0, vehicleId=null.
        return "DispatchDetailInfo{" +
                "vehicleNo='" + vehicleNo + '\'' +
                ", driverName='" + driverName + '\'' +
                ", vehiclePlateNo='" + vehiclePlateNo + '\'' +
                ", driverId=" + driverId +
                ", vehicleTypName='" + vehicleTypName + '\'' +
                ", typeId=" + typeId +
                ", settlementTypeName='" + settlementTypeName + '\'' +
                ", remark='" + remark + '\'' +
                ", vehicleId=" + vehicleId +
                '}';
    }
}
