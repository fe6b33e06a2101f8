/*
 * Holds the details of one vehicle departure: vehicle identity and type, the next stop, up to
 * three seal numbers, arrival time, contact details and addresses, and two int markers. The class
 * only stores values; it never validates or derives them. Fields are public and also have matching
 * getters and setters, so either path reads and writes the same state. The toString method prints
 * all fifteen fields in declaration order.
 */
package com.obvelix.tms.driver.bean;

public class DepartDetailInfo {
    /**
     * The int fields here (vehicleId, vehicleTypeId, addVehicleFlag, curlLineDetailType) default
     * to 0 when never assigned, so 0 cannot be told apart from "not set".
     */
    public int vehicleId;
    public String vehicleNo;
    public int vehicleTypeId;
    /**
     * The name is spelled vehicleTypName, and its accessors follow that spelling. Any code or
     * mapping that refers to this property by name must use the same form.
     */
    public String vehicleTypName;
    public String nextName;
    /**
     * The three seal numbers are independent slots with no ordering or uniqueness rule here. Any
     * of them may stay null when fewer seals are recorded.
     */
    public String sealNumber1;
    public String sealNumber2;
    public String sealNumber3;
    /**
     * Kept as a plain string. No date format is enforced, so callers must agree on the text layout
     * themselves.
     */
    public String arrivalTime;
    public String contactPerson;
    /**
     * Stored as text, which keeps any leading zeros or separators exactly as given.
     */
    public String contactTel;
    public String receiveDetailAddress;
    public String startAddressName;
    /**
     * The class gives no meaning to the numeric values of this flag; it just passes the int
     * through unchanged.
     */
    public int addVehicleFlag;
    /**
     * Like addVehicleFlag, this is an opaque int code that the class stores without interpreting.
     */
    public int curlLineDetailType;

    public int getAddVehicleFlag() {
        return addVehicleFlag;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public String getContactTel() {
        return contactTel;
    }

    public int getCurlLineDetailType() {
        return curlLineDetailType;
    }

    public String getNextName() {
        return nextName;
    }

    public String getReceiveDetailAddress() {
        return receiveDetailAddress;
    }

    public String getSealNumber1() {
        return sealNumber1;
    }

    public String getSealNumber2() {
        return sealNumber2;
    }

    public String getSealNumber3() {
        return sealNumber3;
    }

    public String getStartAddressName() {
        return startAddressName;
    }

    public int getVehicleId() {
        return vehicleId;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public String getVehicleTypName() {
        return vehicleTypName;
    }

    public int getVehicleTypeId() {
        return vehicleTypeId;
    }

    public void setAddVehicleFlag(int addVehicleFlag) {
        this.addVehicleFlag = addVehicleFlag;
    }

    public void setArrivalTime(String arrivalTime) {
        this.arrivalTime = arrivalTime;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public void setContactTel(String contactTel) {
        this.contactTel = contactTel;
    }

    public void setCurlLineDetailType(int curlLineDetailType) {
        this.curlLineDetailType = curlLineDetailType;
    }

    public void setNextName(String nextName) {
        this.nextName = nextName;
    }

    public void setReceiveDetailAddress(String receiveDetailAddress) {
        this.receiveDetailAddress = receiveDetailAddress;
    }

    public void setSealNumber1(String sealNumber1) {
        this.sealNumber1 = sealNumber1;
    }

    public void setSealNumber2(String sealNumber2) {
        this.sealNumber2 = sealNumber2;
    }

    public void setSealNumber3(String sealNumber3) {
        this.sealNumber3 = sealNumber3;
    }

    public void setStartAddressName(String startAddressName) {
        this.startAddressName = startAddressName;
    }

    public void setVehicleId(int vehicleId) {
        this.vehicleId = vehicleId;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public void setVehicleTypName(String vehicleTypName) {
        this.vehicleTypName = vehicleTypName;
    }

    public void setVehicleTypeId(int vehicleTypeId) {
        this.vehicleTypeId = vehicleTypeId;
    }

    @Override
    public String toString() {
        // Ints are printed bare and strings in single quotes. For example, vehicleId 3 with a null
        // vehicleNo gives vehicleId=3, vehicleNo='null'. A field added to the class must be added
        // here by hand to appear in the output.
        return "DepartDetailInfo{" +
                "vehicleId=" + vehicleId +
                ", vehicleNo='" + vehicleNo + '\'' +
                ", vehicleTypeId=" + vehicleTypeId +
                ", vehicleTypName='" + vehicleTypName + '\'' +
                ", nextName='" + nextName + '\'' +
                ", sealNumber1='" + sealNumber1 + '\'' +
                ", sealNumber2='" + sealNumber2 + '\'' +
                ", sealNumber3='" + sealNumber3 + '\'' +
                ", arrivalTime='" + arrivalTime + '\'' +
                ", contactPerson='" + contactPerson + '\'' +
                ", contactTel='" + contactTel + '\'' +
                ", receiveDetailAddress='" + receiveDetailAddress + '\'' +
                ", startAddressName='" + startAddressName + '\'' +
                ", addVehicleFlag=" + addVehicleFlag +
                ", curlLineDetailType=" + curlLineDetailType +
                '}';
    }
}
