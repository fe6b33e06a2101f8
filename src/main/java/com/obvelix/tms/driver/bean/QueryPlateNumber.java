/*
 * Pairs a plate number string with a UserInfo reference, using getters and setters. Both are null
 * until set, and the UserInfo object is stored by reference, not copied.
 */
package com.obvelix.tms.driver.bean;

public class QueryPlateNumber {

    public String plateNumber;
    public UserInfo userInfo;

    public String getPlateNumber() {
        return plateNumber;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

}
