/*
 * Describes one past dispatch in the history list. It holds line name, vehicle type name, plate
 * code and plate number, task id, planned start time, a status code, a beyond flag and the driver
 * name. GetHistoryDispatchRes holds a page of these rows. Unlike ErrorDispatch, it carries both
 * vehicleNoCode and vehiclePlateNo and a driver name, and it has no distance or delay fields.
 */
package com.obvelix.tms.driver.bean.provider;

public class HistoryDispatch {
    /**
     * 线路名称
     */
    public String lineName;

    /**
     * 发运车型名
     */
    public String vehicleTypeName;

    /**
     * 发运车牌号名
     */
    public String vehicleNoCode;

    /**
     * 发运车牌号
     */
    public String vehiclePlateNo;

    /**
     * 任务单id
     */
    public long taskId;

    /**
     * 计划发车时间
     */
    public String planStartTime;

    /**
     * 操作状态
     */
    public int status;

    /**
     * 超出标记
     */
    public int beyond;

    /**
     * 司机名称
     */
    public String driverName;

    /**
     * beyond and status are int codes whose values are not defined in this class. Both read 0 when
     * never set.
     */
    public int getBeyond() {
        return beyond;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getLineName() {
        return lineName;
    }

    public String getPlanStartTime() {
        return planStartTime;
    }

    public int getStatus() {
        return status;
    }

    /**
     * taskId is a primitive long, so an unset id reads as 0.
     */
    public long getTaskId() {
        return taskId;
    }

    public String getVehicleNoCode() {
        return vehicleNoCode;
    }

    public String getVehiclePlateNo() {
        return vehiclePlateNo;
    }

    public String getVehicleTypeName() {
        return vehicleTypeName;
    }

    public void setBeyond(int beyond) {
        this.beyond = beyond;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public void setPlanStartTime(String planStartTime) {
        this.planStartTime = planStartTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public void setVehicleNoCode(String vehicleNoCode) {
        this.vehicleNoCode = vehicleNoCode;
    }

    public void setVehiclePlateNo(String vehiclePlateNo) {
        this.vehiclePlateNo = vehiclePlateNo;
    }

    public void setVehicleTypeName(String vehicleTypeName) {
        this.vehicleTypeName = vehicleTypeName;
    }
}
