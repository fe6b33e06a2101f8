/*
 * Carries a driver's arrival submission: vehicleNoId, a coordinate text, the receiving org and
 * address codes, and a UserInfo. Every field is public, so callers can assign it directly or go
 * through the matching getter and setter. Both reach the same field, and nothing is checked or
 * copied.
 */
package com.obvelix.tms.driver.bean.driver;

import com.obvelix.tms.driver.bean.UserInfo;

/**
 * 司机-到站提交请求
 */
public class ShortBargeDriverArrivalReq {

    /**
     * Boxed Long, so this reads null until set rather than 0.
     */
    public Long vehicleNoId;

    /**
     * 坐标
     */
    public String coordinate;

    /**
     * 到站网点
     */
    public String receiveOrgNo;

    /**
     * 到站编号
     */
    public String receiveAddressNo;

    public UserInfo userInfo;

    public String getCoordinate() {
        return coordinate;
    }

    public String getReceiveAddressNo() {
        return receiveAddressNo;
    }

    public String getReceiveOrgNo() {
        return receiveOrgNo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public Long getVehicleNoId() {
        return vehicleNoId;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    public void setReceiveAddressNo(String receiveAddressNo) {
        this.receiveAddressNo = receiveAddressNo;
    }

    public void setReceiveOrgNo(String receiveOrgNo) {
        this.receiveOrgNo = receiveOrgNo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void setVehicleNoId(Long vehicleNoId) {
        this.vehicleNoId = vehicleNoId;
    }

    @Override
    public String toString() {
        // Joins vehicleNoId, receiveOrgNo, receiveAddressNo and userInfo in that order. Text
        // fields are wrapped in single quotes, and a null field prints as null.
        return "ShortBargeDriverArrivalReq{" +
                "vehicleNoId=" + vehicleNoId +
                ", receiveOrgNo='" + receiveOrgNo + '\'' +
                ", receiveAddressNo='" + receiveAddressNo + '\'' +
                ", userInfo=" + userInfo +
                '}';
    }
}
