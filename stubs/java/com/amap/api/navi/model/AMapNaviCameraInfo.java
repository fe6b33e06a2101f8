package com.amap.api.navi.model;

import com.autonavi.ae.route.model.RouteCamera;
import com.autonavi.amap.navicore.model.NaviCameraInfo;

/**
 * Stand-in for a model class of the AMap navigation SDK (its native engine cannot run here): what
 * the navigation code sets and its listeners read; what nobody reads is dropped.
 */
public class AMapNaviCameraInfo {
    public AMapNaviCameraInfo() {
    }

    public AMapNaviCameraInfo(NaviCameraInfo info) {
    }

    public AMapNaviCameraInfo(RouteCamera camera) {
    }

    public void update(NaviCameraInfo info) {}

    /**
     * This stub always returns 0; the SDK returns the camera's speed limit.
     */
    public int getCameraSpeed() { return 0; }
}
