package com.amap.api.navi.model;

import com.autonavi.ae.guide.model.CruiseTimeAndDistInfo;

/**
 * Stand-in for a model class of the AMap navigation SDK (its native engine cannot run here): what
 * the navigation code sets and its listeners read; what nobody reads is dropped.
 */
public class AimLessModeStat {
    /**
     * This stub ignores the info; the SDK copies it.
     */
    public AimLessModeStat(CruiseTimeAndDistInfo info) {
    }
}
