package com.autonavi.amap.mapcore;

import android.content.Context;

/**
 * Stand-in for the AMap engine's native start-up call (the native engine cannot load here): nothing
 * to start.
 */
public class MsgProcessor {

    public static void nativeInitInfo(Context context, boolean isf, String product, String version, String coreVersion, String[] info) {
    }
}
