/*
 * Three public fields with getters; nothing here assigns them, so they stay 0 and null until other
 * code sets them.
 */
package com.obvelix.tms.driver.bean.provider;

/**
 * One row of the provider's driver list.
 */
public class DriverData {

    public long driverId;
    public String driverName;
    public String driverNo;

    public long getDriverId() {
        return driverId;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getDriverNo() {
        return driverNo;
    }
}
