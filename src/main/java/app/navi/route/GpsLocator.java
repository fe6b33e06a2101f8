/*
 * Wraps a LocationTracker built from the context. release only clears the tracker's listener, so
 * fixes that still arrive are dropped by the tracker's null check.
 */
package app.navi.route;

import android.content.Context;

/**
 * The navigation's own location source.
 */
public class GpsLocator {

    public final LocationTracker tracker;

    public GpsLocator(Context context) {
        tracker = new LocationTracker(context);
    }

    public void release() {
        tracker.listener = null;
    }
}
