/*
 * Turns one DrivePath and its endpoints into AMap overlays and a camera move. The caller sets
 * nodeVisible and showWithArrow first, because addToMap reads both when it runs. The three drawing
 * methods are independent and each adds new objects to the map. No handles to the added polyline
 * or markers are kept.
 */
package app.tms.driver.core.ui.map;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a planned drive on the map: addToMap puts the route line (textured with arrows when
 * showWithArrow is set) and, when nodes are visible, a marker at each passed point; refreshMarkers
 * puts the start and end markers on top; zoomToSpan moves the camera over the whole route.
 */
public class RouteOverlay {

    public final Context context;
    public final AMap aMap;
    public final DrivePath drivePath;
    public final LatLonPoint startPoint;
    public final LatLonPoint endPoint;
    public final List<LatLonPoint> throughPoints;
    /**
     * Starts true, so the through-point markers are drawn unless setNodeVisible(false) is called
     * before addToMap.
     */
    public boolean nodeVisible = true;
    /**
     * Starts false (a plain line) and is read only by addToMap.
     */
    public boolean showWithArrow;

    public RouteOverlay(Context context, AMap aMap, DrivePath drivePath, LatLonPoint startPoint,
                        LatLonPoint endPoint, List<LatLonPoint> throughPoints) {
        this.context = context;
        this.aMap = aMap;
        this.drivePath = drivePath;
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.throughPoints = throughPoints;
    }

    public void setNodeVisible(boolean nodeVisible) {
        this.nodeVisible = nodeVisible;
    }

    /**
     * Each call adds a fresh polyline and fresh markers, so calling it twice draws the route
     * twice.
     */
    public void addToMap() {
        List<LatLng> line = new ArrayList<>();
        for (LatLonPoint point : drivePath.getPolyline()) {
            line.add(toLatLng(point));
        }
        aMap.addPolyline(new PolylineOptions().addAll(line).setUseTexture(showWithArrow));
        // A null throughPoints list is skipped rather than iterated.
        if (nodeVisible && throughPoints != null) {
            for (LatLonPoint point : throughPoints) {
                aMap.addMarker(new MarkerOptions().position(toLatLng(point)));
            }
        }
    }

    /**
     * Adds two new markers on every call, so repeated calls stack duplicates at the same spots.
     */
    public void refreshMarkers() {
        aMap.addMarker(new MarkerOptions().title("起点").position(toLatLng(startPoint)));
        aMap.addMarker(new MarkerOptions().title("终点").position(toLatLng(endPoint)));
    }

    public void zoomToSpan() {
        // Every bound starts at the opposite end of its valid range, so the first polyline point
        // narrows all four bounds.
        double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180;
        for (LatLonPoint point : drivePath.getPolyline()) {
            minLat = Math.min(minLat, point.getLatitude());
            maxLat = Math.max(maxLat, point.getLatitude());
            minLng = Math.min(minLng, point.getLongitude());
            maxLng = Math.max(maxLng, point.getLongitude());
        }
        // Each zoom level halves the degrees shown across the screen (360 at level 0).
        double span = Math.max(maxLat - minLat, maxLng - minLng);
        // The zoom is log2(360 / span), clamped to 3..19. For example, a span of 0.5 degrees gives
        // log2(720) ≈ 9.49. A single-point route gives span 0, so 360 / 0 is infinity and the
        // clamp yields 19.
        float zoom = (float) Math.max(3, Math.min(19, Math.log(360 / span) / Math.log(2)));
        // The camera centres on the midpoint of the bounding box, not on the route's midpoint.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng((minLat + maxLat) / 2, (minLng + maxLng) / 2), zoom));
    }

    /**
     * Copies the latitude and longitude of a search-API point into the map API's LatLng type.
     */
    public static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
