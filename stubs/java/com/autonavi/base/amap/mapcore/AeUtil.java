package com.autonavi.base.amap.mapcore;

import android.content.Context;

/**
 * Stand-in for the AMap engine's loader flags (the native engine cannot load here): whether the
 * library load was tried; no crash handler to install.
 */
public class AeUtil {

    public static boolean isNaviSoLoaded;

    public static void initCrashHandle(Context context, boolean enable) {
    }
}
