package com.autonavi.ae.route.route;

/**
 * Stand-in for a link of the AMap navigation engine's ride/walk route: a RouteLink under the travel
 * names.
 */
public class TravelRouteLink extends RouteLink {

    public TravelRouteLink(double[] coor, int length, int time) {
        super(coor, length, time);
    }

    public double[] getPoints() { return coor; }
    public int getTravelTime() { return time; }
    public int getRoadClass() { return getLinkRoadClass(); }
    public String getRoadName() { return getLinkRoadName(); }
    public int getOwnership() { return getLinkOwnership(); }
    public int getRoadType() { return getLinkFormWay(); }
    public boolean hasTrafficLight() { return haveTrafficLights(); }
}
