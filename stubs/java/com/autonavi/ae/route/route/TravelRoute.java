package com.autonavi.ae.route.route;

import com.autonavi.ae.route.model.POIInfo;

/**
 * Stand-in for the AMap navigation engine's ride/walk route: a Route under the travel names, with
 * its first and last point as start and end.
 */
public class TravelRoute extends Route {

    public TravelRoute(long pathId, TravelRouteSegment[] segments, double[] bound) {
        super(pathId, segments, bound);
    }

    @Override
    public TravelRouteSegment getSegment(int index) { return (TravelRouteSegment) segments[index]; }
    public long getPathID() { return pathId; }
    public int getLength() { return getRouteLength(); }
    public int getTravelTime() { return getRouteTime(); }
    public String getPathText() { return ""; }
    public POIInfo getStartInfo() { return poi(segments[0].link.coor, 0); }
    public POIInfo getEndInfo() { return poi(segments[segments.length - 1].link.coor, 2); }

    private static POIInfo poi(double[] coor, int index) {
        POIInfo info = new POIInfo();
        info.longitude = coor[index];
        info.latitude = coor[index + 1];
        return info;
    }
}
