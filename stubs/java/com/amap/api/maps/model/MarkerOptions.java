package com.amap.api.maps.model;

/**
 * Stand-in for the AMap SDK's MarkerOptions: the title and position of one marker.
 */
public class MarkerOptions {

    public String title;
    public LatLng position;

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }
}
