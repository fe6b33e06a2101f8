package com.amap.api.navi.model;

/**
 * Stand-in for a model class of the AMap navigation SDK (its native engine cannot run here): what
 * the navigation code sets and its listeners read; what nobody reads is dropped.
 */
public class AMapNaviCross {
    /**
     * This stub ignores all three arguments; the SDK keeps them.
     */
    public AMapNaviCross(int type, byte[] picture, byte[] arrow) {
    }
}
