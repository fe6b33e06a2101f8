package com.autonavi.ae.guide.model;

import com.autonavi.amap.navicore.model.CoreNaviCongestionInfo;

/** Stand-in for the AMap navigation engine's congestion notice, built from the core's one. */
public class NaviCongestionInfo {

    /**
     * The core's notice is ignored here, so the object carries none of its data.
     */
    public NaviCongestionInfo(CoreNaviCongestionInfo info) {
    }
}
