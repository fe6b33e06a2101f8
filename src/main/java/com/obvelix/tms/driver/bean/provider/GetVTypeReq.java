/*
 * Carries one search text, matched against a plate or a vehicle type name, for a vehicle type
 * query.
 */
package com.obvelix.tms.driver.bean.provider;

/**
 * @description 查询车型入参
 */
public class GetVTypeReq {

    /**
     * 车牌或类型名称
     */
    public String vehicleName;

    public String getVehicleName() {
        return vehicleName;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }
}
