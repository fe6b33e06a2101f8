/*
 * Builds an add-or-edit driver request: id card, name, number, phone, sex, status, licence number
 * and remark, plus a ProviderLoginData user block. The constructor fills that block from stored
 * app values, so callers set only the driver fields. driverName and driverNo here describe the
 * driver being saved. The user block's name and code are read from stored keys that happen to
 * share those names, and the two sets are independent.
 */
package com.obvelix.tms.driver.bean.provider;

import common.util.AppUtils;

import com.obvelix.tms.driver.TmsDriver;

/**
 * @description 添加/编辑司机-入参
 */
public class AddDriverInfoReq {

    /**
     * Replacing it through setUserInfo or direct assignment drops the values filled at
     * construction. Passing null leaves the request with no user block.
     */
    public ProviderLoginData userInfo;

    /**
     * Fills userCode and userName from AppUtils.getString under "driverNo" and "driverName" once, when the object
     * is built. Later changes to those values do not reach an existing instance. ogCode stays
     * null.
     */
    public AddDriverInfoReq() {
        userInfo = new ProviderLoginData();
        userInfo.setUserCode(AppUtils.getString(TmsDriver.getAppContext(), "driverNo"));
        userInfo.setUserName(AppUtils.getString(TmsDriver.getAppContext(), "driverName"));

    }

    /**
     * 司机身份证号
     */
    public String driverIdCard;

    /**
     * 司机姓名
     */
    public String driverName;


    /**
     * 司机编号
     */
    public String driverNo;

    /**
     * 司机联系电话
     */
    public String driverPhone;

    /**
     * 司机性别
     */
    public Integer driverSex;

    /**
     * 司机状态
     */
    public Integer driverStatus;

    /**
     * 驾照号码
     */
    public String licenseNumber;

    /**
     * 备注
     */
    public String remark;

    public String getDriverIdCard() {
        return driverIdCard;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getDriverNo() {
        return driverNo;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    /**
     * These are Integer, not int, so an unset sex or status stays null. In DriverDetail the same
     * fields default to 0.
     */
    public Integer getDriverSex() {
        return driverSex;
    }

    public Integer getDriverStatus() {
        return driverStatus;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public String getRemark() {
        return remark;
    }

    public void setDriverIdCard(String driverIdCard) {
        this.driverIdCard = driverIdCard;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setDriverNo(String driverNo) {
        this.driverNo = driverNo;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public void setDriverSex(Integer driverSex) {
        this.driverSex = driverSex;
    }

    public void setDriverStatus(Integer driverStatus) {
        this.driverStatus = driverStatus;
    }

    public void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public ProviderLoginData getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(ProviderLoginData userInfo) {
        this.userInfo = userInfo;
    }
}
