/*
 * Carries a driver sign-off: vehicleNoId, the last modifier, the dispatched vehicle's id, type and
 * plate, and a business type code. Fields are public and the accessors are plain pass-throughs
 * with no validation. Every value can therefore be null.
 */
package com.obvelix.tms.driver.bean.driver;

/**
 * @description 司机签收-入参
 */
public class ShortBargeDriverSignReq {

    public Long vehicleNoId; // 任务单ID

    public String lastModifiedBy;// 最后修改人

    public Long vehicleId; // 发运车辆ID

    public String vehicleType; // 发车车型

    public String vehicleNo; // 发运车牌号

    /**
     * Boxed Integer, so an unset business type is null rather than 0. The codes it may hold are
     * not defined in this class.
     */
    public Integer businessType; // 业务类型


    public Integer getBusinessType() {
        return businessType;
    }

    public String getLastModifiedBy() {
        return lastModifiedBy;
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

    public void setBusinessType(Integer businessType) {
        this.businessType = businessType;
    }

    public void setLastModifiedBy(String lastModifiedBy) {
        this.lastModifiedBy = lastModifiedBy;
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
        // Prints all six fields in declaration order, with string values in single quotes.
        return "DriverShortBargeSignReq{" +
                "vehicleNoId=" + vehicleNoId +
                ", lastModifiedBy='" + lastModifiedBy + '\'' +
                ", vehicleId=" + vehicleId +
                ", vehicleType='" + vehicleType + '\'' +
                ", vehicleNo='" + vehicleNo + '\'' +
                ", businessType=" + businessType +
                '}';
    }
}
