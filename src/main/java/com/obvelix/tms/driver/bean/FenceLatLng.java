/*
 * Plain latitude/longitude holder: the no-argument constructor leaves both at 0.0, and the
 * two-argument one takes latitude before longitude.
 */
package com.obvelix.tms.driver.bean;

/**
 * One point: a corner of a fence, or where the driver is.
 */
public class FenceLatLng {

    public double lat;
    public double lng;

    public FenceLatLng() {
    }

    public FenceLatLng(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
