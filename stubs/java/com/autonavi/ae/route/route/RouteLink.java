package com.autonavi.ae.route.route;

/**
 * Stand-in for a road link of the AMap navigation engine's route (its native engine cannot run
 * here): one straight stretch, its points as (longitude, latitude) pairs, length in metres and time
 * in seconds; no traffic, lights or road data.
 */
public class RouteLink {

    final double[] coor;
    final int length, time;

    public RouteLink(double[] coor, int length, int time) {
        this.coor = coor;
        this.length = length;
        this.time = time;
    }

    public double[] getLinkCoor() { return coor; }
    public int getLength() { return length; }
    public int getTime() { return time; }
    public int getTrafficStatus() { return 0; }
    public int getLinkType() { return 0; }
    public int getLinkRoadClass() { return 0; }
    public String getLinkRoadName() { return ""; }
    public int getLinkOwnership() { return 0; }
    public int getLinkFormWay() { return 1; }
    public boolean haveTrafficLights() { return false; }
}
