package com.amap.api.navi.model;
import java.util.List;

/**
 * Stand-in for a model class of the AMap navigation SDK (its native engine cannot run here): what
 * the navigation code sets and its listeners read; what nobody reads is dropped.
 */
public class AMapNaviLink {
    public boolean trafficLights;

    public void setTrafficLights(boolean trafficLights) { this.trafficLights = trafficLights; }
    /**
     * From here on each setter drops its value, unlike the SDK's link.
     */
    public void setTrafficStatus(int status) {}
    public void setTime(int time) {}
    public void setLinkType(int type) {}
    public void setRoadClass(int roadClass) {}
    public void setRoadName(String name) {}
    public void setOwnership(int ownership) {}
    public void setRoadType(int type) {}
    public void setLength(int length) {}
    public void setCoords(List<NaviLatLng> coords) {}
}
