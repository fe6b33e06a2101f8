package com.amap.api.maps;

/**
 * Stand-in for the AMap map SDK's initializer (the SDK's native engine cannot run here): the version
 * the navigation code checks.
 */
public final class MapsInitializer {

    public static String getVersion() {
        // A fixed string; the SDK returns its own version.
        return "8.0.0";
    }
}
