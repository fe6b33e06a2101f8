/*
 * Callback that LocationTracker's Source calls with each GPS fix, passing 1 as the source.
 */
package app.navi.route;

import android.location.Location;

/**
 * Takes the fixes of a location source (1 = GPS).
 */
public interface NaviController {

    void setLocation(int source, Location location);
}
