/*
 * Static helpers. getContext reads ContextHolder's context, createConfig makes a config with its
 * flag at 0, and calculateCenter gives the midpoint of a bounding box. The voice flags and
 * nativeInfo are static state that other code reads and sets.
 */
package app.navi.route;

import android.content.Context;

import com.amap.api.navi.model.NaviLatLng;

/**
 * Shared state and small helpers of the navigation: the voice flags, the SDK's identity and the
 * centre of a route.
 */
public class NaviUtils {

    /** Whether a voice is playing, holds the audio focus, is in use. */
    public static boolean isPlaying, held, active;
    public static String[] nativeInfo = {};

    /** The SDK's name, which its preferences are kept under. */
    public static String getInfo() {
        return "navi";
    }

    public static Context getContext() {
        return ContextHolder.context;
    }

    public static ExceptionLogConfig createConfig() {
        return new ExceptionLogConfig();
    }

    /** The engine's calculation types are the SDK's (0 new route, 1 recalculation). */
    public static int toCalcRouteType(int type) {
        return type;
    }

    public static NaviLatLng calculateCenter(double minLat, double minLon, double maxLat, double maxLon) {
        // Each coordinate is the plain average of its bounds; example: (30, 120) to (32, 122)
        // gives (31, 121).
        return new NaviLatLng((minLat + maxLat) / 2, (minLon + maxLon) / 2);
    }
}
