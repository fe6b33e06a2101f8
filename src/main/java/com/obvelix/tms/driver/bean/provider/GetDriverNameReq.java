/*
 * Carries a driver name and a serviceId for a name lookup, with no user block.
 */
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
     * Null while serviceId was never set.
     */
    public Long getServiceId() {
        return serviceId;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    /**
     * This setter takes a primitive long, so it can never put serviceId back to null; only
     * assigning the public field can.
     */
    public void setServiceId(long serviceId) {
        this.serviceId = serviceId;
    }
}
