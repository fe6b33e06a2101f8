package com.amap.api.navi.model;

/**
 * Stand-in for a model class of the AMap navigation SDK (its native engine cannot run here): what
 * the navigation code sets and its listeners read; what nobody reads is dropped.
 */
public class NaviPoi {
    private final String name, poiId;
    private final NaviLatLng coordinate;

    public NaviPoi(String name, NaviLatLng coordinate, String poiId) {
        this.name = name;
        this.coordinate = coordinate;
        this.poiId = poiId;
    }

    public String getName() { return name; }
    public NaviLatLng getCoordinate() { return coordinate; }
    public String getPoiId() { return poiId; }
}
