/*
 * Groups a driver id, task id, type id, user code, vehicle id, vehicle number, plate number and
 * remark. They are public fields with getters and setters and no validation.
 */
package com.obvelix.tms.driver.bean.providers;

public class DispatchCarReq {

    /**
     * driverId, taskId and typeId are primitive ints that read as 0 when never set, while
     * vehicleId is a boxed Integer that stays null until assigned.
     */
    public int driverId;
    public String remark;
    public int taskId;
    public int typeId;
    public String userCode;
    public Integer vehicleId;
    public String vehicleNo;
    public String vehiclePlateNo;

    public int getDriverId() {
        return driverId;
    }

    public String getRemark() {
        return remark;
    }

    public int getTaskId() {
        return taskId;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getUserCode() {
        return userCode;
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

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    /**
     * Unlike the int setters, this accepts null, so a request can leave the vehicle id absent.
     */
    public void setVehicleId(Integer vehicleId) {
        this.vehicleId = vehicleId;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public void setVehiclePlateNo(String vehiclePlateNo) {
        this.vehiclePlateNo = vehiclePlateNo;
    }
}
