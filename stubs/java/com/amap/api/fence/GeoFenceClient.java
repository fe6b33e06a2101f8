package com.amap.api.fence;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.DPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the AMap location SDK's GeoFenceClient (its fence service cannot run here): while it
 * holds fences it takes the LocationManager's fixes through an AMapLocationClient, checks each fix
 * against every polygon, and when the device enters (event 1) or leaves (event 2) one, sends the
 * app's broadcast (the action given to createPendingIntent) with the event and the fence's custom
 * id, if that kind of event was activated.
 */
public class GeoFenceClient {

    public static final int GEOFENCE_IN = 1;
    public static final int GEOFENCE_OUT = 2;
    public static final int GEOFENCE_STAYED = 4;

    private final Context context;
    private final AMapLocationClient locationClient;
    private final List<GeoFence> fences = new ArrayList<>();
    private int activateAction = GEOFENCE_IN;
    private GeoFenceListener listener;
    private String action;
    private int fenceSeq;

    public GeoFenceClient(Context context) {
        this.context = context.getApplicationContext();
        locationClient = new AMapLocationClient(this.context);
        locationClient.setLocationListener(this::checkFix);
    }

    public void setActivateAction(int activateAction) {
        this.activateAction = activateAction;
    }

    public void setGeoFenceListener(GeoFenceListener listener) {
        this.listener = listener;
    }

    public void createPendingIntent(String action) {
        this.action = action;
    }

    public List<GeoFence> getAllGeoFence() {
        return fences;
    }

    public void removeGeoFence() {
        fences.clear();
        locationClient.stopLocation();
    }

    public void addGeoFence(List<DPoint> points, String customId) {
        GeoFence fence = new GeoFence(String.valueOf(++fenceSeq), customId, new ArrayList<>(points));
        fences.add(fence);
        locationClient.startLocation();
        if (listener != null) {
            // Always reports success without checking the points, whereas the SDK reports errors
            // such as invalid parameters.
            listener.onGeoFenceCreateFinished(Collections.singletonList(fence), GeoFence.ADDGEOFENCE_SUCCESS, customId);
        }
    }

    /**
     * Never raises a stay event (GEOFENCE_STAYED), which the SDK sends when the device stays
     * inside a fence.
     */
    private void checkFix(AMapLocation location) {
        for (GeoFence fence : fences) {
            boolean inside = fence.contains(location.getLatitude(), location.getLongitude());
            if (inside && fence.status != GeoFence.STATUS_IN) {
                fence.status = GeoFence.STATUS_IN;
                send(fence, GEOFENCE_IN);
            } else if (!inside && fence.status == GeoFence.STATUS_IN) {
                fence.status = GeoFence.STATUS_OUT;
                send(fence, GEOFENCE_OUT);
            }
        }
    }

    private void send(GeoFence fence, int activation) {
        if (action == null || (activateAction & activation) == 0) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt(GeoFence.BUNDLE_KEY_FENCESTATUS, fence.status);
        bundle.putString(GeoFence.BUNDLE_KEY_CUSTOMID, fence.customId);
        bundle.putString(GeoFence.BUNDLE_KEY_FENCEID, fence.fenceId);
        bundle.putParcelable(GeoFence.BUNDLE_KEY_FENCE, fence);
        context.sendBroadcast(new Intent(action).setPackage(context.getPackageName()).putExtras(bundle));
    }
}
