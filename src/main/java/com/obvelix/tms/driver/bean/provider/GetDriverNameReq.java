package com.obvelix.tms.driver.bean.provider;

/**
 * @description 按司机名称查询司机-入参
 */
public class GetDriverNameReq {

    public String driverName;

    public Long serviceId;

    public String getDriverName() {
        return driverName;
    }

    /**
     * Unboxes serviceId, so this throws NullPointerException while serviceId is null.
     */
    public long getServiceId() {
        return serviceId;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setServiceId(long serviceId) {
        this.serviceId = serviceId;
    }
}
