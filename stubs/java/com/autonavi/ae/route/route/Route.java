package com.autonavi.ae.route.route;

import com.autonavi.ae.route.model.ForbiddenLineInfo;
import com.autonavi.ae.route.model.ForbiddenWideHighWeightInfo;
import com.autonavi.ae.route.model.LabelInfo;
import com.autonavi.ae.route.model.LineIconPoint;
import com.autonavi.ae.route.model.RouteCamera;
import com.autonavi.ae.route.model.RouteGuideGroup;
import com.autonavi.amap.navicore.model.NaviRouteDifferentInfo;

import java.util.List;

/**
 * Stand-in for the AMap navigation engine's drive route (its native engine cannot run here): its
 * segments, total length and time and bound (min lon, min lat, max lon, max lat); no labels,
 * cameras, limits, guide groups or alternatives.
 */
public class Route {

    final long pathId;
    final RouteSegment[] segments;
    final double[] bound;

    public Route(long pathId, RouteSegment[] segments, double[] bound) {
        this.pathId = pathId;
        this.segments = segments;
        this.bound = bound;
    }

    public long getPathId() { return pathId; }
    public int getSegmentCount() { return segments.length; }
    public RouteSegment getSegment(int index) { return segments[index]; }
    public double[] getRouteBound() { return bound; }

    public int getRouteLength() {
        int length = 0;
        for (RouteSegment segment : segments) length += segment.link.length;
        return length;
    }

    public int getRouteTime() {
        int time = 0;
        for (RouteSegment segment : segments) time += segment.link.time;
        return time;
    }

    /**
     * Always 0 here, and the main road name below is always empty, while the engine's route
     * carries its toll cost and main road name.
     */
    public int getTollCost() { return 0; }
    public String getMainRoadName() { return ""; }
    public LabelInfo[] getLabel() { return null; }
    public LineIconPoint[] getLineIconPoints() { return null; }
    public Object getRestrictionInfo() { return null; }
    public Object getRouteIncident() { return null; }
    public RouteCamera[] getCameras() { return null; }
    public List<String> getCityAdCodeList() { return null; }
    public ForbiddenWideHighWeightInfo[] getForbiddenWideHighWeightInfo() { return null; }
    public ForbiddenLineInfo[] getForbiddenLineInfo() { return null; }
    public RouteGuideGroup[] getGuideGroups() { return null; }
    public NaviRouteDifferentInfo[] getRouteDiffInfo() { return new NaviRouteDifferentInfo[0]; }
}
