/*
 * Holds a driver's name, number, transport company and vehicle number as public string fields,
 * each with a getter and setter. The class only stores these values and adds a text form for
 * logging.
 */
package com.obvelix.tms.driver.bean;

public class DriverInfo {

    public String driverName;
    public String driverNo;
    public String transportCompany;
    public String vehicleNo;

    public String getDriverName() {
        return driverName;
    }

    public String getDriverNo() {
        return driverNo;
    }

    public String getTransportCompany() {
        return transportCompany;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setDriverNo(String driverNo) {
        this.driverNo = driverNo;
    }

    public void setTransportCompany(String transportCompany) {
        this.transportCompany = transportCompany;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    @Override
    public String toString() {
        // The output begins with the label MyInfo rather than the class name, so log searches for
        // these objects must use that label. It also prints vehicleNo before transportCompany,
        // which differs from the field order.
        return "MyInfo{" +
                "driverName='" + driverName + '\'' +
                ", driverNo='" + driverNo + '\'' +
                ", vehicleNo='" + vehicleNo + '\'' +
                ", transportCompany='" + transportCompany + '\'' +
                '}';
    }
}
