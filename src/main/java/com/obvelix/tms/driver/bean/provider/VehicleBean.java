/*
 * Holds one vehicle record as public fields with a getter and setter for each, and implements
 * Serializable so whole instances can go through Java serialization. Callers may use either the
 * fields or the accessors; the getters return exactly what was last written by either route.
 */
package com.obvelix.tms.driver.bean.provider;

import java.io.Serializable;

public class VehicleBean implements Serializable {

    public Long driverId;
    public String driverName;
    public String remark;
    /**
     * Boxed Long, but setServiceId takes a primitive long, so the setter alone can never store
     * null here; only a direct write to this public field can.
     */
    public Long serviceId;
    public String standardWeightd;
    public Long vehicleAttribute;
    public String vehicleBrand;
    public Long vehicleId;
    public String vehicleNo;
    public String vehicleNo2;
    public Integer vehicleStatus;
    public String vehicleWeightd;
    public Long vtypeId;
    public String vtypeName;

    public Long getDriverId() {
        return driverId;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Null while serviceId was never set.
     */
    public Long getServiceId() {
        return serviceId;
    }

    public String getStandardWeightd() {
        return standardWeightd;
    }

    public Long getVehicleAttribute() {
        return vehicleAttribute;
    }

    public String getVehicleBrand() {
        return vehicleBrand;
    }

    public Long getVehicleId() {
        return vehicleId;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public String getVehicleNo2() {
        return vehicleNo2;
    }

    public Integer getVehicleStatus() {
        return vehicleStatus;
    }

    public String getVehicleWeightd() {
        return vehicleWeightd;
    }

    public Long getVtypeId() {
        return vtypeId;
    }

    public String getVtypeName() {
        return vtypeName;
    }

    public void setDriverId(Long driverId) {
        this.driverId = driverId;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * The primitive parameter means a caller passing a null Long gets a NullPointerException from
     * auto-unboxing before this body runs; for example, setServiceId(5L) stores Long 5, and
     * getServiceId is non-null from then on.
     */
    public void setServiceId(long serviceId) {
        this.serviceId = serviceId;
    }

    public void setStandardWeightd(String standardWeightd) {
        this.standardWeightd = standardWeightd;
    }

    public void setVehicleAttribute(Long vehicleAttribute) {
        this.vehicleAttribute = vehicleAttribute;
    }

    public void setVehicleBrand(String vehicleBrand) {
        this.vehicleBrand = vehicleBrand;
    }

    public void setVehicleId(Long vehicleId) {
        this.vehicleId = vehicleId;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public void setVehicleNo2(String vehicleNo2) {
        this.vehicleNo2 = vehicleNo2;
    }

    public void setVehicleStatus(Integer vehicleStatus) {
        this.vehicleStatus = vehicleStatus;
    }

    public void setVehicleWeightd(String vehicleWeightd) {
        this.vehicleWeightd = vehicleWeightd;
    }

    public void setVtypeId(Long vtypeId) {
        this.vtypeId = vtypeId;
    }

    public void setVtypeName(String vtypeName) {
        this.vtypeName = vtypeName;
    }
}
