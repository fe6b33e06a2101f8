package com.autonavi.amap.navicore;

import com.amap.api.navi.model.NaviLatLng;

/**
 * Stand-in for a route point of the AMap navigation engine (its native engine cannot run here).
 */
public class CorePoiInfo {
    public NaviLatLng locPoint;
}
