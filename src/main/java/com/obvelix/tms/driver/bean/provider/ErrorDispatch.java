/*
 * Describes one dispatch row in an error list. It holds line name, vehicle type and plate, task
 * id, business type, standard time, delay reason, planned start time, station count and distance.
 * GetErrorDispatchRes holds a page of these rows. All numeric fields are primitives, so any value
 * never set reads as 0. planStartTime stays a string and is not parsed here.
 */
package com.obvelix.tms.driver.bean.provider;

public class ErrorDispatch {


    /**
     * 线路名称
     */
    public String lineName;

    /**
     * 发运车型名称
     */
    public String vehicleTypeName;

    /**
     * 发运车牌号
     */
    public String vehicleNoCode;

    /**
     * 任务单ID
     */
    public long taskId;

    /**
     * 业务类型
     */
    public int businessType;

    /**
     * 标准时效
     */
    public int standardAging;

    /**
     * 延误原因
     */
    public String delayReason;

    /**
     * 计划发车时间
     */
    public String planStartTime;

    /**
     * 站点数
     */
    public int lineStationCount;

    /**
     * 距离
     */
    public int distance;

    /**
     * businessType is an int here but an Integer in ShortBargeDriverSignReq. An absent type is
     * therefore 0 in this class and null there.
     */
    public int getBusinessType() {
        return businessType;
    }

    public String getDelayReason() {
        return delayReason;
    }

    /**
     * No unit is defined for distance or standardAging in this class, and nothing here converts
     * them.
     */
    public int getDistance() {
        return distance;
    }

    public String getLineName() {
        return lineName;
    }

    public int getLineStationCount() {
        return lineStationCount;
    }

    public String getPlanStartTime() {
        return planStartTime;
    }

    public int getStandardAging() {
        return standardAging;
    }

    /**
     * A taskId of 0 means it was never set, since a long field has no null.
     */
    public long getTaskId() {
        return taskId;
    }

    public String getVehicleNoCode() {
        return vehicleNoCode;
    }

    public String getVehicleTypeName() {
        return vehicleTypeName;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public void setDelayReason(String delayReason) {
        this.delayReason = delayReason;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public void setLineStationCount(int lineStationCount) {
        this.lineStationCount = lineStationCount;
    }

    public void setPlanStartTime(String planStartTime) {
        this.planStartTime = planStartTime;
    }

    public void setStandardAging(int standardAging) {
        this.standardAging = standardAging;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public void setVehicleNoCode(String vehicleNoCode) {
        this.vehicleNoCode = vehicleNoCode;
    }

    public void setVehicleTypeName(String vehicleTypeName) {
        this.vehicleTypeName = vehicleTypeName;
    }
}
