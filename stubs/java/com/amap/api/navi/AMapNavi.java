package com.amap.api.navi;

/**
 * Stand-in for the AMap navigation SDK's entry class: the location text it is handed during GPS
 * navigation.
 */
public class AMapNavi {

    public static volatile String naviLocation;

    public static void setNaviLocation(String location) {
        naviLocation = location;
    }
}
