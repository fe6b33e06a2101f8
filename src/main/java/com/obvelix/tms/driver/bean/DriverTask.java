/*
 * Holds one driver task as a mutable record: its status, vehicle identity, line metrics, and the
 * line's start, end and next stations. It also keeps two station lists and a list of geofences.
 * Fields are public and have matching accessors, so both routes read and write the same state.
 * Nothing here keeps related fields consistent with each other, such as status with statusName, or
 * the station lists with lineStationCount. Every value is exactly what was last assigned.
 */
package com.obvelix.tms.driver.bean;

import java.util.List;

public class DriverTask {
    /**
     * A plain int code with no meaning defined here. When unset it reads as 0, the same as any
     * real code 0.
     */
    public int businessType;
    public String createTime;
    public String delayReason;
    public String driverName;
    /**
     * The time fields (createTime, expectArrivalTime, planStartTime) are unparsed strings.
     * Ordering or comparing them depends on whatever text format the producer used.
     */
    public String expectArrivalTime;
    public String planStartTime;
    /**
     * lineMiles, standardAging and lineStationCount are ints with no range checks. Negative or
     * zero values are stored as given.
     */
    public int lineMiles;
    public String lineName;
    public int standardAging;
    public int lineStationCount;
    /**
     * status and statusName are set independently. Changing one through its setter does not update
     * the other.
     */
    public int status;
    public String statusName;
    public int taskId;
    public int vehicleId;
    public String vehicleNoCode;
    public int vehicleNoId;
    public String vehiclePlateNo;
    public int vehicleTypeId;
    public String vehicleTypeName;
    /**
     * stationList and completeStationList share the Station type but are separate references.
     * Either may be null when not supplied, so check before iterating.
     */
    public List<Station> stationList;
    public List<Station> completeStationList;
    /**
     * Null until set. The list is printed in toString through each Fence's own toString.
     */
    public List<Fence> fences;

    /**
     * The line's start, end and next stations are each described by a code, name and address
     * triple. The class does not check that nextStationCode matches any entry in stationList.
     */
    public String lineStartStationCode;
    public String lineStartStationName;
    public String lineStartStationAddress;
    public String lineEndStationCode;
    public String lineEndStationName;
    public String lineEndStationAddress;
    public String nextStationCode;
    public String nextStationName;
    public String nextStationAddress;
    public String contactPerson;
    /**
     * The field is named isLastStation, but its accessors are isLastStation() and
     * setLastStation(). JavaBeans-style introspection therefore sees a property called
     * lastStation, while tools that read public fields directly see isLastStation. Renaming either
     * one changes how the value maps.
     */
    public boolean isLastStation;

    /**
     * transportType and batchNo are not tied to any other field here and do not appear in
     * toString.
     */
    public int transportType;
    public String batchNo;

    /**
     * Returns the stored list itself rather than a copy, so a caller that adds or removes stations
     * changes this task's list.
     */
    public List<Station> getCompleteStationList() {
        return completeStationList;
    }

    public List<Fence> getFences() {
        return fences;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public List<Station> getStationList() {
        return stationList;
    }

    public int getBusinessType() {
        return businessType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDelayReason() {
        return delayReason;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getExpectArrivalTime() {
        return expectArrivalTime;
    }

    public int getLineMiles() {
        return lineMiles;
    }

    public String getLineName() {
        return lineName;
    }

    public int getStandardAging() {
        return standardAging;
    }

    public int getLineStationCount() {
        return lineStationCount;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusName() {
        return statusName;
    }

    /**
     * taskId is a primitive int, so a task that was never given an id reports 0.
     */
    public int getTaskId() {
        return taskId;
    }

    public int getVehicleId() {
        return vehicleId;
    }

    public String getVehicleNoCode() {
        return vehicleNoCode;
    }

    public int getVehicleNoId() {
        return vehicleNoId;
    }

    public String getVehiclePlateNo() {
        return vehiclePlateNo;
    }

    public int getVehicleTypeId() {
        return vehicleTypeId;
    }

    public String getVehicleTypeName() {
        return vehicleTypeName;
    }

    public String getLineEndStationCode() {
        return lineEndStationCode;
    }

    public String getLineEndStationName() {
        return lineEndStationName;
    }

    public String getLineStartStationCode() {
        return lineStartStationCode;
    }

    public String getLineStartStationName() {
        return lineStartStationName;
    }

    public String getNextStationCode() {
        return nextStationCode;
    }

    public String getPlanStartTime() {
        return planStartTime;
    }

    public String getLineStartStationAddress() {
        return lineStartStationAddress;
    }

    public String getNextStationAddress() {
        return nextStationAddress;
    }

    public String getNextStationName() {
        return nextStationName;
    }

    public String getLineEndStationAddress() {
        return lineEndStationAddress;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public void setCompleteStationList(List<Station> completeStationList) {
        this.completeStationList = completeStationList;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDelayReason(String delayReason) {
        this.delayReason = delayReason;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setExpectArrivalTime(String expectArrivalTime) {
        this.expectArrivalTime = expectArrivalTime;
    }

    public void setFences(List<Fence> fences) {
        this.fences = fences;
    }

    public void setLineEndStationAddress(String lineEndStationAddress) {
        this.lineEndStationAddress = lineEndStationAddress;
    }

    public void setLineEndStationCode(String lineEndStationCode) {
        this.lineEndStationCode = lineEndStationCode;
    }

    public void setLineEndStationName(String lineEndStationName) {
        this.lineEndStationName = lineEndStationName;
    }

    public void setLineMiles(int lineMiles) {
        this.lineMiles = lineMiles;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public void setLineStartStationAddress(String lineStartStationAddress) {
        this.lineStartStationAddress = lineStartStationAddress;
    }

    public void setLineStartStationCode(String lineStartStationCode) {
        this.lineStartStationCode = lineStartStationCode;
    }

    public void setLineStartStationName(String lineStartStationName) {
        this.lineStartStationName = lineStartStationName;
    }

    public void setLineStationCount(int lineStationCount) {
        this.lineStationCount = lineStationCount;
    }

    public void setNextStationAddress(String nextStationAddress) {
        this.nextStationAddress = nextStationAddress;
    }

    public void setNextStationCode(String nextStationCode) {
        this.nextStationCode = nextStationCode;
    }

    public void setNextStationName(String nextStationName) {
        this.nextStationName = nextStationName;
    }

    public void setPlanStartTime(String planStartTime) {
        this.planStartTime = planStartTime;
    }

    public void setStandardAging(int standardAging) {
        this.standardAging = standardAging;
    }

    /**
     * Stores the caller's list reference as is. Later changes the caller makes to that list are
     * seen by this task.
     */
    public void setStationList(List<Station> stationList) {
        this.stationList = stationList;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public void setVehicleId(int vehicleId) {
        this.vehicleId = vehicleId;
    }

    public void setVehicleNoCode(String vehicleNoCode) {
        this.vehicleNoCode = vehicleNoCode;
    }

    public void setVehicleNoId(int vehicleNoId) {
        this.vehicleNoId = vehicleNoId;
    }

    public void setVehiclePlateNo(String vehiclePlateNo) {
        this.vehiclePlateNo = vehiclePlateNo;
    }

    public void setVehicleTypeId(int vehicleTypeId) {
        this.vehicleTypeId = vehicleTypeId;
    }

    public void setVehicleTypeName(String vehicleTypeName) {
        this.vehicleTypeName = vehicleTypeName;
    }


    /**
     * Reads the isLastStation field. The default is false when the value was never set.
     */
    public boolean isLastStation() {
        return isLastStation;
    }

    /**
     * The parameter is named lastStation, so the assignment needs no this prefix to reach the
     * isLastStation field.
     */
    public void setLastStation(boolean lastStation) {
        isLastStation = lastStation;
    }


    public int getTransportType() {
        return transportType;
    }

    public void setTransportType(int transportType) {
        this.transportType = transportType;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    @Override
    public String toString() {
        // Prints the identity, status, line metrics, the nine station code, name and address
        // fields, stationList and fences. It leaves out businessType, delayReason, planStartTime,
        // taskId, vehicleTypeId, contactPerson, isLastStation, completeStationList, transportType
        // and batchNo, so those never appear in log output.
        return "DriverTask{" +
                "driverName='" + driverName + '\'' +
                ", status=" + status +
                ", statusName='" + statusName + '\'' +
                ", lineName='" + lineName + '\'' +
                ", createTime='" + createTime + '\'' +
                ", expectArrivalTime='" + expectArrivalTime + '\'' +
                ", vehicleNoCode='" + vehicleNoCode + '\'' +
                ", vehiclePlateNo='" + vehiclePlateNo + '\'' +
                ", vehicleNoId=" + vehicleNoId +
                ", vehicleId=" + vehicleId +
                ", vehicleTypeName='" + vehicleTypeName + '\'' +
                ", lineMiles=" + lineMiles +
                ", standardAging=" + standardAging +
                ", lineStationCount=" + lineStationCount +
                ", lineEndStationCode='" + lineEndStationCode + '\'' +
                ", lineEndStationName='" + lineEndStationName + '\'' +
                ", lineEndStationAddress='" + lineEndStationAddress + '\'' +
                ", lineStartStationCode='" + lineStartStationCode + '\'' +
                ", lineStartStationName='" + lineStartStationName + '\'' +
                ", lineStartStationAddress='" + lineStartStationAddress + '\'' +
                ", nextStationCode='" + nextStationCode + '\'' +
                ", nextStationName='" + nextStationName + '\'' +
                ", nextStationAddress='" + nextStationAddress + '\'' +
                ", stationList=" + stationList +
                ", fences=" + fences +
                '}';
    }
}
