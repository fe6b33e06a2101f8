package com.amap.api.navi.model;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a model class of the AMap navigation SDK (its native engine cannot run here): what
 * the navigation code sets and its listeners read; what nobody reads is dropped.
 */
public class AMapNaviStep {
    private List<AMapNaviLink> links = new ArrayList<>();

    public void setLinks(List<AMapNaviLink> links) { this.links = links; }

    /** The links of the step that have traffic lights. */
    public int getTrafficLightNumber() {
        int count = 0;
        for (AMapNaviLink link : links) if (link.trafficLights) count++;
        return count;
    }

    public void setTollCost(int cost) {}
    public void setChargeLength(int length) {}
    public void setTime(int time) {}
    public void setTrafficLightCount(int count) {}
    public void setIsArriveWayPoint(boolean arrive) {}
    public void setIconType(int type) {}
    public void setStartIndex(int index) {}
    public void setEndIndex(int index) {}
    public void setCoords(List<NaviLatLng> coords) {}
    public void setLength(int length) {}
}
