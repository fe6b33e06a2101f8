package com.amap.api.navi;

import android.content.Context;

/**
 * Stand-in for the AMap navigation SDK's settings: the grid-cross flag and the distance limits
 * per route type, kept for the engine.
 */
public class NaviSetting {

    public boolean requestGridCross;
    public final java.util.Map<Integer, Integer> routeLimits = new java.util.HashMap<>();

    public NaviSetting(Context context, Object engine) {
    }

    public void setRequestGridCross(boolean able) {
        requestGridCross = able;
    }

    /** A disabled limit is kept as -1. */
    public void setCalRouteRestriction(int type, boolean able, int maxLength) {
        routeLimits.put(type, able ? maxLength : -1);
    }

    public void destroy() {
        routeLimits.clear();
    }
}
