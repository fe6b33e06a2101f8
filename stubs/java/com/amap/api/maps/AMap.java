package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap SDK's map controller (its engine is native and cannot run here): it records
 * the markers and lines put on the map and where the camera was moved, and draws nothing.
 */
public class AMap {

    public final List<MarkerOptions> markers = new ArrayList<>();
    public final List<PolylineOptions> lines = new ArrayList<>();
    public CameraUpdate camera;

    /**
     * Returns nothing, unlike the SDK, which returns the added Marker; addPolyline likewise gives
     * back no Polyline.
     */
    public void addMarker(MarkerOptions options) {
        markers.add(options);
    }

    /**
     * Adds the markers and, when moveToCenter is set, centres the camera on them.
     */
    public void addMarkers(ArrayList<MarkerOptions> options, boolean moveToCenter) {
        markers.addAll(options);
        if (moveToCenter && !options.isEmpty()) {
            double lat = 0, lng = 0;
            for (MarkerOptions marker : options) {
                lat += marker.position.latitude / options.size();
                lng += marker.position.longitude / options.size();
            }
            moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lng), camera == null ? 10 : camera.zoom));
        }
    }

    public void addPolyline(PolylineOptions options) {
        lines.add(options);
    }

    public void moveCamera(CameraUpdate update) {
        camera = update;
    }
}
