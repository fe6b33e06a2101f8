/*
 * Holds one driver's record: numeric id, id card, name, number, phone, sex and status codes,
 * licence number and remark. The id, sex and status are primitives, so an unset value reads as 0
 * and cannot be told apart from a real 0. UpdateDriverDetailReq extends this class to reuse the
 * same fields for an edit request and adds a user block.
 */
package com.obvelix.tms.driver.bean.provider;

/**
 * @description 司机详情
 */
public class DriverDetail {


    /**
     * 司机id
     */
    public long driverId;

    /**
     * 司机身份证号
     */
    public String driverIdCard;

    /**
     * 司机名字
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
    public int driverSex;

    /**
     * 司机状态
     */
    public int driverStatus;

    /**
     * 驾照号码
     */
    public String licenseNumber;

    /**
     * 备注
     */
    public String remark;

    /**
     * Returns 0 when no id was set, because the field is a primitive long.
     */
    public long getDriverId() {
        return driverId;
    }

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
     * Sex and status are plain int codes whose meanings are not defined in this class. An unset
     * field returns 0.
     */
    public int getDriverSex() {
        return driverSex;
    }

    public int getDriverStatus() {
        return driverStatus;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public String getRemark() {
        return remark;
    }

    public void setDriverId(long driverId) {
        this.driverId = driverId;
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

    public void setDriverSex(int driverSex) {
        this.driverSex = driverSex;
    }

    public void setDriverStatus(int driverStatus) {
        this.driverStatus = driverStatus;
    }

    public void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
