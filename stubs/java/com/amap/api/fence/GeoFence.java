package com.amap.api.fence;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.location.DPoint;

import java.util.List;

/**
 * Stand-in for the AMap location SDK's GeoFence: a polygon fence with the app's custom id, its last
 * status, and the keys and values of the broadcast GeoFenceClient sends.
 */
public class GeoFence implements Parcelable {

    public static final String BUNDLE_KEY_FENCEID = "fenceid";
    public static final String BUNDLE_KEY_CUSTOMID = "customId";
    public static final String BUNDLE_KEY_FENCESTATUS = "event";
    public static final String BUNDLE_KEY_FENCE = "fence";

    public static final int ADDGEOFENCE_SUCCESS = 0;

    public static final int STATUS_UNKNOWN = 0;
    public static final int STATUS_IN = 1;
    public static final int STATUS_OUT = 2;
    public static final int STATUS_STAYED = 3;
    public static final int STATUS_LOCFAIL = 4;

    public final String fenceId;
    public final String customId;
    public final List<DPoint> points;
    public int status = STATUS_UNKNOWN;

    GeoFence(String fenceId, String customId, List<DPoint> points) {
        this.fenceId = fenceId;
        this.customId = customId;
        this.points = points;
    }

    /**
     * Whether the point lies inside the polygon (ray casting).
     */
    boolean contains(double latitude, double longitude) {
        boolean inside = false;
        for (int i = 0, j = points.size() - 1; i < points.size(); j = i++) {
            DPoint a = points.get(i), b = points.get(j);
            if ((a.getLatitude() > latitude) != (b.getLatitude() > latitude)
                    && longitude < (b.getLongitude() - a.getLongitude()) * (latitude - a.getLatitude())
                    / (b.getLatitude() - a.getLatitude()) + a.getLongitude()) {
                inside = !inside;
            }
        }
        return inside;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fenceId);
        dest.writeString(customId);
        dest.writeInt(status);
    }

    public static final Creator<GeoFence> CREATOR = new Creator<GeoFence>() {
        @Override
        public GeoFence createFromParcel(Parcel source) {
            // Points come back null because only the ids and status are parcelled, whereas the
            // SDK's fence keeps its shape through the parcel.
            GeoFence fence = new GeoFence(source.readString(), source.readString(), null);
            fence.status = source.readInt();
            return fence;
        }

        @Override
        public GeoFence[] newArray(int size) {
            return new GeoFence[size];
        }
    };
}
