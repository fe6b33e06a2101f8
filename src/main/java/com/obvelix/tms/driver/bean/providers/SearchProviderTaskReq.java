/*
 * Holds search criteria, namely a line name, a service id and a start time, as public fields with
 * getters and setters.
 */
package com.obvelix.tms.driver.bean.providers;

public class SearchProviderTaskReq {

    public String lineName;
    /**
     * Primitive int, so an unset service id is 0, not null.
     */
    public int serviceId;
    public String startTime;

    public String getLineName() {
        return lineName;
    }

    public int getServiceId() {
        return serviceId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    @Override
    public String toString() {
        // startTime is left out of this text, so two requests that differ only in start time print
        // identically.
        return "SearchProviderTaskReq{" +
                "lineName='" + lineName + '\'' +
                ", serviceId=" + serviceId +
                '}';
    }
}
