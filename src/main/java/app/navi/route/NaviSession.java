/*
 * Builds and wires the navigation pieces once per process through getInstance. The event handler
 * comes first, then the route and drive observers, the core observer that needs both, the
 * ride/walk observer, and last the engine core given both observers. Route requests turn
 * NaviLatLng points into CorePoiInfo and hand them to the core, and results leave through
 * eventHandler messages. engineType decides whether paths come from the route observer (drive) or
 * the travel observer. release tears everything down and clears the singleton.
 */
package app.navi.route;

import android.content.Context;
import android.location.Location;

import com.amap.api.navi.enums.TravelStrategy;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.AMapNaviGuide;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.NaviPath;
import com.amap.api.navi.model.NaviPoi;
import com.autonavi.amap.navicore.AMapNaviCoreManager;
import com.autonavi.amap.navicore.CorePoiInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One navigation session: the engine core, its drive and ride/walk observers, the route observer
 * and the handler that hands every event to the listeners on the main thread.
 */
public class NaviSession {

    /**
     * Set by getInstance and cleared by release.
     */
    public static NaviSession instance;

    public Context context;
    public NaviEventHandler eventHandler;
    public AMapNaviCoreManager coreManager;
    public NaviCoreObserverImpl coreObserver;
    public GuideObserver driveObserver;
    public RoutePathObserver routeObserver;
    public TravelNaviObserver travelObserver;
    public GpsLocator gpsLocator;
    /** 0 drive, 1 walk, 2 ride. */
    public int engineType;
    /** -1 idle, 1 GPS, 2 emulator, 3 aimless. */
    public int naviType = -1;
    public int naviState;
    /**
     * Turned on by the first fix given to setLocation; this class never turns it off.
     */
    public boolean gpsReady;
    public boolean gpsWeak;
    public AMapCarInfo carInfo;
    public NaviPoi startPoi;
    public NaviPoi endPoi;
    public int travelStrategy;
    public long lastRouteTime;

    /**
     * synchronized so that threads calling at once get the same session; the context of the first
     * call is the one kept.
     */
    public static synchronized NaviSession getInstance(Context context) {
        if (instance == null) instance = new NaviSession(context);
        return instance;
    }

    public NaviSession(Context context) {
        this.context = context;
        // GuideObserver copies eventHandler when built, so the handler must exist first. The core
        // is built last because it takes both the core and travel observers.
        eventHandler = new NaviEventHandler();
        routeObserver = new RoutePathObserver(this);
        driveObserver = new GuideObserver(this);
        coreObserver = new NaviCoreObserverImpl(context, this, routeObserver, driveObserver);
        travelObserver = new TravelNaviObserver(this);
        coreManager = new AMapNaviCoreManager(coreObserver, travelObserver);
    }

    /** Null stays null: the engine then starts from the last location. */
    public static CorePoiInfo toCorePoiInfo(NaviLatLng point, float angle) {
        if (point == null) return null;
        // Each call makes a new CorePoiInfo carrying just the point.
        CorePoiInfo info = new CorePoiInfo();
        info.locPoint = point;
        return info;
    }

    public boolean calculateDriveRoute(List<NaviLatLng> starts, List<NaviLatLng> ends, int strategy) {
        return calculateDriveRoute(starts, ends, null, strategy);
    }

    /** The first start and the first end count; no start means from the last location. */
    public boolean calculateDriveRoute(List<NaviLatLng> starts, List<NaviLatLng> ends, List<NaviLatLng> ways, int strategy) {
        // The strategy is stored in NaviState before the request, so it is kept even if the core
        // refuses the request.
        NaviState.strategy = strategy;
        List<CorePoiInfo> wayInfos = new ArrayList<>();
        // Null way points become null entries, since toCorePoiInfo keeps null as null.
        if (ways != null) for (NaviLatLng way : ways) wayInfos.add(toCorePoiInfo(way, 0));
        // Only the first element of each list is sent, and extra starts or ends are dropped.
        // Example: starts [A, B] with ends [] sends A and a null end.
        return coreManager.calculateDriveRoute(toCorePoiInfo(first(starts), 0), toCorePoiInfo(first(ends), 0), wayInfos, strategy);
    }

    private static NaviLatLng first(List<NaviLatLng> points) {
        return points == null || points.isEmpty() ? null : points.get(0);
    }

    public boolean calcRideRoute(NaviLatLng start, NaviLatLng end) {
        // The core takes ride as travel type 2 and walk as type 3, both with the single-route
        // strategy.
        return coreManager.calculateTravelRoute(2, toCorePoiInfo(start, 0), toCorePoiInfo(end, 0), TravelStrategy.SINGLE.getValue());
    }

    public boolean calcWalkRoute(NaviLatLng start, NaviLatLng end) {
        return coreManager.calculateTravelRoute(3, toCorePoiInfo(start, 0), toCorePoiInfo(end, 0), TravelStrategy.SINGLE.getValue());
    }

    /** Points named only by a POI id can't be looked up here: such a start is code 3. */
    public void calcDriveRouteBetweenPoiIds(String start, String end, List<String> wayIds, int strategy) {
        // Both POI-id methods report failure at once through notifyCalcRouteResult, without
        // calling the core.
        notifyCalcRouteResult(new AMapCalcRouteResult(3));
    }

    public void calcDriveRouteToPoiId(String start, List<String> wayIds, int strategy) {
        notifyCalcRouteResult(new AMapCalcRouteResult(3));
    }

    /** The POIs' coordinates; a missing start means from the last location. Pushed route data is recalculated. */
    public void calcDriveRouteByPoi(NaviPoi start, NaviPoi end, List<NaviPoi> ways, int strategy, byte[] routeData, boolean noStart) {
        List<NaviLatLng> wayPoints = new ArrayList<>();
        // Each way POI must be non-null, because its coordinate is read directly.
        if (ways != null) for (NaviPoi way : ways) wayPoints.add(way.getCoordinate());
        // noStart sends a null start, so the core starts from the last location; otherwise start
        // must be non-null. A null end is sent as a null end point.
        calculateDriveRoute(Collections.singletonList(noStart ? null : start.getCoordinate()),
                Collections.singletonList(end == null ? null : end.getCoordinate()), wayPoints, strategy);
    }

    public void notifyCalcRouteResult(AMapCalcRouteResult result) {
        // Failure goes out twice: message 41 with the full result, then 29 with its error code.
        // This way listeners of both failure callbacks hear it, for example with code 3 from the
        // POI-id methods.
        eventHandler.obtainMessage(41, result).sendToTarget();
        eventHandler.obtainMessage(29, result.getErrorCode()).sendToTarget();
    }

    private NaviPath currentNaviPath() {
        // Any engineType other than 0, meaning walk or ride, reads the travel observer's path.
        return engineType == 0 ? routeObserver.selectedPath : travelObserver.currentPath;
    }

    public AMapNaviPath getCurrentPath() {
        NaviPath path = currentNaviPath();
        return path == null ? null : path.amapNaviPath;
    }

    public List<AMapNaviGuide> getGuideList() {
        AMapNaviPath path = getCurrentPath();
        return path == null ? null : path.getNaviGuideList();
    }

    public HashMap<Integer, AMapNaviPath> getMultipleNaviPathsCalculated() {
        HashMap<Integer, AMapNaviPath> paths = new HashMap<>();
        // A new map is built on each call, so callers may change it without touching the
        // observers' maps; the path objects inside are the same ones.
        Map<Integer, NaviPath> calculated = engineType == 0 ? routeObserver.pathMap : travelObserver.pathMap;
        for (Map.Entry<Integer, NaviPath> entry : calculated.entrySet()) paths.put(entry.getKey(), entry.getValue().amapNaviPath);
        return paths;
    }

    /** Route ids are the path keys (index + 12) the listeners got. */
    public boolean selectRoute(int routeId) {
        Map<Integer, NaviPath> calculated = engineType == 0 ? routeObserver.pathMap : travelObserver.pathMap;
        // An unknown id returns false and leaves the selection as it was. Example: key 13 selects
        // index 1.
        if (!calculated.containsKey(routeId)) return false;
        if (engineType == 0) routeObserver.selectPath(routeId - 12); else travelObserver.selectRoute(routeId - 12);
        return true;
    }

    public boolean launchNavi(int type) {
        // naviType is set before startNavi and put back to -1 if the core refuses, so a failed
        // launch leaves the session idle.
        naviType = type;
        if (!coreManager.startNavi(type)) {
            naviType = -1;
            return false;
        }
        // Only a successful launch posts message 26, which carries the type to onStartNavi.
        eventHandler.obtainMessage(26, type).sendToTarget();
        return true;
    }

    public boolean reCalculateRoute(int strategy) {
        return coreManager.reCalculateRoute(strategy);
    }

    public void setLocation(int source, Location location) {
        gpsReady = true;
        // The fix's altitude is kept in NaviState before the core gets the location.
        NaviState.altitude = location.getAltitude();
        coreManager.setLocation(location);
    }

    public void stopNavigation() {
        coreManager.stopNavi();
        naviType = -1;
        // Message 38 reaches only MyNaviListener listeners, because its case uses inner.
        eventHandler.obtainMessage(38).sendToTarget();
    }

    public void release() {
        // The core is released before its observers and stored paths are cleared.
        coreManager.release();
        coreObserver.release();
        travelObserver.clearState();
        routeObserver.clearPaths();
        // Passing null drops every queued event, so none reaches the listeners after release.
        eventHandler.removeCallbacksAndMessages(null);
        naviType = -1;
        // The next getInstance builds a new session, while anyone still holding this object keeps
        // the released one.
        instance = null;
    }
}
