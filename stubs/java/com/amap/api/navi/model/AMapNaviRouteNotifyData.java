package com.amap.api.navi.model;

/**
 * Stand-in for a model class of the AMap navigation SDK (its native engine cannot run here): what
 * the navigation code sets and its listeners read; what nobody reads is dropped.
 */
public class AMapNaviRouteNotifyData {
    /**
     * Each setter drops its value in this stub, unlike the SDK.
     */
    public void setNotifyType(int type) {}
    public void setDistance(int distance) {}
    public void setLatitude(double latitude) {}
    public void setLongitude(double longitude) {}
    public void setSubTitle(String subTitle) {}
    public void setSuccess(boolean success) {}
    public void setRoadName(String roadName) {}
    public void setReason(int reason) {}
}
