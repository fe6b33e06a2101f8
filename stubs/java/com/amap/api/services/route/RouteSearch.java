package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the AMap search SDK's RouteSearch (its route service cannot be reached): a drive
 * route is the straight lines from the start through the passed points to the end, its length the
 * sum of their great-circle (haversine) distances and its duration that length at 60 km/h. The
 * result is delivered on the main thread, as the SDK does.
 */
public class RouteSearch {

    public static final int DRIVING_SINGLE_DEFAULT = 0;
    public static final int DrivingDefault = 0;

    private static final double EARTH_RADIUS_M = 6371000;
    private static final double SPEED_M_PER_S = 60000 / 3600.0;

    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        List<LatLonPoint> points = new ArrayList<>();
        points.add(query.fromAndTo.from);
        if (query.passedBy != null) {
            points.addAll(query.passedBy);
        }
        points.add(query.fromAndTo.to);
        double distance = 0;
        for (int i = 1; i < points.size(); i++) {
            distance += haversine(points.get(i - 1), points.get(i));
        }
        // A start at 0,0 and an end at 0,1 with no passed points give about 111195 m, and a
        // duration of round(111195 / 16.67) = 6672 s.
        DrivePath path = new DrivePath(points, (float) distance, Math.round(distance / SPEED_M_PER_S));
        DriveRouteResult result = new DriveRouteResult(query, Collections.singletonList(path));
        new Handler(Looper.getMainLooper()).post(() -> listener.onDriveRouteSearched(result, AMapException.CODE_AMAP_SUCCESS));
    }

    private static double haversine(LatLonPoint a, LatLonPoint b) {
        double dLat = Math.toRadians(b.getLatitude() - a.getLatitude());
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a.getLatitude())) * Math.cos(Math.toRadians(b.getLatitude())) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.sqrt(h));
    }

    public static class FromAndTo {
        public final LatLonPoint from;
        public final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class DriveRouteQuery {
        public final FromAndTo fromAndTo;
        public final int mode;
        public final List<LatLonPoint> passedBy;

        /**
         * avoidPolygons and avoidRoad are dropped in this stub, so no route it makes steers around
         * them; the SDK's query keeps both for the route service.
         */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedBy,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
            this.passedBy = passedBy;
        }

        @Override
        public String toString() {
            return "DriveRouteQuery{mode=" + mode + ", passedBy=" + (passedBy == null ? 0 : passedBy.size()) + "}";
        }
    }

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onRideRouteSearched(RideRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);
    }
}
