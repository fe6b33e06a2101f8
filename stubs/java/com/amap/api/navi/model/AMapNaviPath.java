package com.amap.api.navi.model;

import com.amap.api.maps.model.LatLngBounds;

import java.util.List;

/**
 * Stand-in for the AMap navigation SDK's route: what NaviPath fills in and callers read (length in
 * metres, time in seconds, the points, traffic runs, bounds and centre).
 */
public class AMapNaviPath {

    public int[] wayPointIndex;
    long pathId;
    int allLength, allTime;
    NaviLatLng startPoint, endPoint, center;
    List<NaviLatLng> coordList;
    List<AMapTrafficStatus> trafficStatuses;
    List<AMapNaviGuide> guideList;
    LatLngBounds bounds;

    public long getPathid() { return pathId; }
    public int getAllLength() { return allLength; }
    public int getAllTime() { return allTime; }
    public NaviLatLng getStartPoint() { return startPoint; }
    public NaviLatLng getEndPoint() { return endPoint; }
    public NaviLatLng getCenterForPath() { return center; }
    public List<NaviLatLng> getCoordList() { return coordList; }
    public List<AMapTrafficStatus> getTrafficStatuses() { return trafficStatuses; }
    public List<AMapNaviGuide> getNaviGuideList() { return guideList; }
    public LatLngBounds getBoundsForPath() { return bounds; }
}
