package com.autonavi.ae.route.route;

/**
 * Stand-in for a segment of the AMap navigation engine's ride/walk route: a RouteSegment under the
 * travel names.
 */
public class TravelRouteSegment extends RouteSegment {

    public TravelRouteSegment(TravelRouteLink link) {
        super(link, 0);
    }

    @Override
    public TravelRouteLink getLink(int index) { return (TravelRouteLink) link; }
    public double[] getPoints() { return link.coor; }
    public int getLength() { return link.length; }
    public int getTravelTime() { return link.time; }
}
