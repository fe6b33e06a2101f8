/*
 * Registers a new Source with Android's LocationManager for GPS fixes on the main looper and
 * forwards each fix to the listener as source 1. start may be called again, and it stops the
 * previous Source first. The started flag tells whether the last registration succeeded.
 */
package app.navi.route;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

/**
 * Hands the fixes of Android's GPS provider to its listener as source 1 while started.
 */
public class LocationTracker {

    /**
     * Null drops every fix; GpsLocator.release sets it to null.
     */
    public NaviController listener;
    public boolean started;
    public Source source;
    private final LocationManager manager;

    public LocationTracker(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** Starts, or restarts with the new interval; without permission or GPS it stays off. */
    public void start(long intervalMillis) {
        // The old Source is removed before a new one is made, so two registrations never deliver
        // at once. started is cleared so that a failed restart reads as off.
        if (started) source.stop();
        started = false;
        source = new Source();
        try {
            // A minimum distance of 0 means updates are limited only by the interval.
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, intervalMillis, 0, source, Looper.getMainLooper());
            started = true;
        } catch (RuntimeException e) {
            ErrorLogger.report(e, "LocationTracker", "start");
        }
    }

    public final class Source implements LocationListener {

        public void stop() {
            manager.removeUpdates(this);
        }

        @Override
        public void onLocationChanged(Location location) {
            if (listener != null) listener.setLocation(1, location);
        }
    }
}
