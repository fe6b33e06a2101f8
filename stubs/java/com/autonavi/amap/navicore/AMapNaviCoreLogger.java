package com.autonavi.amap.navicore;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the AMap navigation engine's full-link log (its native engine cannot run here): its
 * switches as the cloud config sets them, entries to Android's log while it is on.
 */
public class AMapNaviCoreLogger {

    public static boolean able = true, mobile, debugWrite = true, debugUpload, forcedUpload;

    public static void init(Context context) {
    }

    public static void addInfoLog(String tag, String message) {
        if (able) Log.i("AMapNaviCore", tag + " " + message);
    }

    public static void flushLog() {
    }

    public static void updateConfig(boolean able, boolean mobile, boolean debugWrite, boolean debugUpload, boolean forcedUpload) {
        AMapNaviCoreLogger.able = able;
        AMapNaviCoreLogger.mobile = mobile;
        AMapNaviCoreLogger.debugWrite = debugWrite;
        AMapNaviCoreLogger.debugUpload = debugUpload;
        AMapNaviCoreLogger.forcedUpload = forcedUpload;
    }
}
