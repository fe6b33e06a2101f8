package com.amap.api.navi;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the AMap navigation SDK's settings: the grid-cross flag and the distance limits
 * per route type, kept for the engine.
 */
public class NaviSetting {

    public boolean requestGridCross;
    public final Map<Integer, Integer> routeLimits = new HashMap<>();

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
