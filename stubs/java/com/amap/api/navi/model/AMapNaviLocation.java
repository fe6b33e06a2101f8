package com.amap.api.navi.model;

/**
 * Stand-in for a model class of the AMap navigation SDK (its native engine cannot run here): what
 * the navigation code sets and its listeners read; what nobody reads is dropped.
 */
public class AMapNaviLocation {
    private NaviLatLng coord;
    private long time;
    private float speed, bearing;

    public NaviLatLng getCoord() { return coord; }
    public void setCoord(NaviLatLng coord) { this.coord = coord; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public float getSpeed() { return speed; }
    public void setSpeed(float speed) { this.speed = speed; }
    public float getBearing() { return bearing; }
    public void setBearing(float bearing) { this.bearing = bearing; }
    /**
     * The setters from here on drop their values in this stub; the SDK's location keeps each one.
     */
    public void setAccuracy(float accuracy) {}
    public void setAltitude(double altitude) {}
    public void setCurStepIndex(int index) {}
    public void setCurLinkIndex(int index) {}
    public void setCurPointIndex(int index) {}
    public void setType(int type) {}
    public void setMatchStatus(int status) {}
    public void setLocationType(int type) {}
}
