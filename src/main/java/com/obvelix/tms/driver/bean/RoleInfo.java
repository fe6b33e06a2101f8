/*
 * Holds one role assignment: role code, driver identity, creating organisation code and service
 * details, as public fields with getters and setters. Three constants list role code strings, but
 * the class never compares roleCode against them. roleCode accepts any string, including null. The
 * toString method prints only part of the state.
 */
package com.obvelix.tms.driver.bean;

public class RoleInfo {

    /**
     * Shared string constants for role codes. Callers comparing roleCode should use equals against
     * these, not ==, because roleCode can come from any source.
     */
    public static final String ROLE_DR = "DR";
    public static final String ROLE_DS = "DS";
    public static final String ROLE_SE = "SE";

    public String createdOgCode;
    public String driverName;
    public String driverNo;
    public String roleCode;
    /**
     * A primitive int, so an unset service id reads as 0.
     */
    public int serviceId;
    public String serviceName;
    public String serviceNo;

    public String getCreatedOgCode() {
        return createdOgCode;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getDriverNo() {
        return driverNo;
    }

    public String getRoleCode() {
        return roleCode;
    }

    public int getServiceId() {
        return serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getServiceNo() {
        return serviceNo;
    }

    public void setCreatedOgCode(String createdOgCode) {
        this.createdOgCode = createdOgCode;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setDriverNo(String driverNo) {
        this.driverNo = driverNo;
    }

    public void setRoleCode(String roleCode) {
        this.roleCode = roleCode;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setServiceNo(String serviceNo) {
        this.serviceNo = serviceNo;
    }

    @Override
    public String toString() {
        // Prints roleCode, driverNo, driverName and serviceId only. createdOgCode, serviceName and
        // serviceNo are not shown, so two objects that differ only in those fields log
        // identically.
        return "RoleInfo{" +
                "roleCode='" + roleCode + '\'' +
                ", driverNo='" + driverNo + '\'' +
                ", driverName='" + driverName + '\'' +
                ", serviceId=" + serviceId +
                '}';
    }
}
