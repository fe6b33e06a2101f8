package com.amap.api.navi.model;

import com.autonavi.ae.route.model.NaviGuideItem;

/**
 * Stand-in for a model class of the AMap navigation SDK (its native engine cannot run here): what
 * the navigation code sets and its listeners read; what nobody reads is dropped.
 */
public class AMapNaviGuide {
    public AMapNaviGuide() {
    }

    /**
     * The item and every setter value are dropped in this stub; the SDK keeps them.
     */
    public AMapNaviGuide(NaviGuideItem item) {
    }

    public void setName(String name) {}
    public void setLength(int length) {}
    public void setToll(int toll) {}
    public void setStartSegId(int id) {}
    public void setSegCount(int count) {}
    public void setTime(int time) {}
    public void setCoord(NaviLatLng coord) {}
    public void setIconType(int type) {}
}
