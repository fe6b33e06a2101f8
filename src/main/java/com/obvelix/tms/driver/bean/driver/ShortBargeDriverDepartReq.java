/*
 * Holds a driver's departure submission keyed by vehicleNoId. It carries up to three seal numbers,
 * the dispatched vehicle's id, plate number, type and starting transport org code, a list of file
 * paths and a UserInfo. All fields are public, and each getter and setter only reads or writes its
 * own field, with no checks or copies. So the list a caller passes in is the same list later read
 * back.
 */
package com.obvelix.tms.driver.bean.driver;

import com.obvelix.tms.driver.bean.UserInfo;

import java.util.List;

/**
 * 司机-离站提交请求
 */
public class ShortBargeDriverDepartReq {
    public Long vehicleNoId;

    /**
     * The three seal fields are independent and nothing here requires any of them, so each may
     * stay null.
     */
    public String sealNumber1;

    public String sealNumber2;

    public String sealNumber3;

    /**
     * 发运车牌号id
     */
    public Long vehicleId;

    /**
     * 发运车牌号码
     */
    public String vehicleNo;

    /**
     * 发运车型
     */
    public String vehicleType;

    /**
     * 出发运输公司
     */
    public String startVehicleOrgCode;

    /**
     * This is the UserInfo from the bean package, not the ProviderLoginData used by the provider
     * requests.
     */
    public UserInfo userInfo;

    /**
     * No list is created by default, so readers must expect null.
     */
    public List<String> filePath;

    public List<String> getFilePath() {
        return filePath;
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

    public String getStartVehicleOrgCode() {
        return startVehicleOrgCode;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public Long getVehicleId() {
        return vehicleId;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public Long getVehicleNoId() {
        return vehicleNoId;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setFilePath(List<String> filePath) {
        this.filePath = filePath;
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

    public void setStartVehicleOrgCode(String startVehicleOrgCode) {
        this.startVehicleOrgCode = startVehicleOrgCode;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void setVehicleId(Long vehicleId) {
        this.vehicleId = vehicleId;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public void setVehicleNoId(Long vehicleNoId) {
        this.vehicleNoId = vehicleNoId;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    @Override
    public String toString() {
        // Concatenates every field except filePath. Strings are quoted, and nulls print as null.
        return "ShortBargeDriverDepartReq{" +
                "vehicleNoId=" + vehicleNoId +
                ", sealNumber1='" + sealNumber1 + '\'' +
                ", sealNumber2='" + sealNumber2 + '\'' +
                ", sealNumber3='" + sealNumber3 + '\'' +
                ", vehicleId=" + vehicleId +
                ", vehicleNo='" + vehicleNo + '\'' +
                ", vehicleType='" + vehicleType + '\'' +
                ", startVehicleOrgCode='" + startVehicleOrgCode + '\'' +
                ", userInfo=" + userInfo +
                '}';
    }
}
