/*
 * Static fields shared across the session; NaviSession writes strategy on each drive route request
 * and altitude on each fix.
 */
package app.navi.route;

import com.amap.api.navi.model.AMapNaviLocation;

/**
 * The last location and altitude of the navigation and its drive strategy.
 */
public class NaviState {

    public static NaviState instance;
    public static double altitude;
    public static AMapNaviLocation location;
    public static int strategy;
}
