package com.autonavi.amap.navicore;

import android.location.Location;

import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.autonavi.ae.guide.model.CalcRouteInfo;
import com.autonavi.ae.guide.model.ExitDirectionInfo;
import com.autonavi.ae.guide.model.NaviInfo;
import com.autonavi.ae.guide.model.NaviInfoEvent;
import com.autonavi.ae.guide.model.ServerErrorInfo;
import com.autonavi.ae.guide.model.SoundInfo;
import com.autonavi.ae.pos.LocInfo;
import com.autonavi.ae.pos.LocMatchInfo;
import com.autonavi.ae.route.model.NaviGuideItem;
import com.autonavi.ae.route.route.Route;
import com.autonavi.ae.route.route.RouteLink;
import com.autonavi.ae.route.route.RouteSegment;
import com.autonavi.ae.route.route.TravelRoute;
import com.autonavi.ae.route.route.TravelRouteLink;
import com.autonavi.ae.route.route.TravelRouteSegment;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap navigation engine's core (a native ARM engine that cannot load here), in
 * plain Java. A route is the straight line from the start through the way points to the end, one
 * segment per leg; its length is the haversine sum and its time that length at 60 km/h (drive,
 * type 0), 15 km/h (ride, 2) or 5 km/h (walk, 3). No start means the last location. Drive results go
 * to the drive observer, ride and walk results to the travel observer; a missing or impossible point
 * gets route error 3 (start), 6 (end) or 12 (way point). The emulator (navi type 2) moves along the
 * route on its own thread, one simulated second every 20 ms at the emulator speed; GPS navigation
 * (type 1) places each fix on the route. Both report locations, navigation info and guidance texts
 * and stop at the end (stop code 0 for the emulator, 1 on arrival). It sends no network request.
 */
public class AMapNaviCoreManager {

    private static final double EARTH_RADIUS = 6371000;
    private static final int[] SPEEDS = {60, 0, 15, 5};
    private static final int ARRIVAL_RADIUS = 20;

    private final AMapNaviCoreObserver driveObserver;
    private final AMapNaviCoreTravelObserver travelObserver;
    private long lastPathId;
    private Route route;
    private int routeType;
    private CorePoiInfo start, end;
    private List<CorePoiInfo> ways = new ArrayList<>();
    private volatile Location location;
    private volatile int emulatorSpeed = 60, naviType = -1;
    private volatile boolean paused;
    private double travelled;
    private boolean warned;
    private Thread emulator;

    public AMapNaviCoreManager(AMapNaviCoreObserver driveObserver, AMapNaviCoreTravelObserver travelObserver) {
        this.driveObserver = driveObserver;
        this.travelObserver = travelObserver;
    }

    /**
     * The strategy is ignored here, so every strategy gives the same straight-line route, while
     * the engine picks its road route by it.
     */
    public boolean calculateDriveRoute(CorePoiInfo start, CorePoiInfo end, List<CorePoiInfo> ways, int strategy) {
        return calculate(0, start, end, ways, 0);
    }

    /**
     * As with drive routes, the strategy is ignored here and has no effect on the route.
     */
    public boolean calculateTravelRoute(int type, CorePoiInfo start, CorePoiInfo end, int strategy) {
        return calculate(type, start, end, new ArrayList<>(), 0);
    }

    /** From the last location to the same end (calculation type 1). */
    public boolean reCalculateRoute(int strategy) {
        return route != null && routeType == 0 && calculate(0, null, end, ways, 1);
    }

    public boolean reCalculateTravelRoute(int type) {
        return route != null && calculate(type, null, end, ways, 1);
    }

    private synchronized boolean calculate(int type, CorePoiInfo from, CorePoiInfo to, List<CorePoiInfo> via, int calcType) {
        if (from == null && location != null) {
            from = new CorePoiInfo();
            from.locPoint = new NaviLatLng(location.getLatitude(), location.getLongitude());
        }
        int error = !valid(from) ? 3 : !valid(to) ? 6 : 0;
        List<NaviLatLng> points = new ArrayList<>();
        points.add(error == 0 ? from.locPoint : null);
        for (CorePoiInfo way : via) {
            if (error == 0 && !valid(way)) error = 12;
            points.add(error == 0 ? way.locPoint : null);
        }
        if (error != 0) {
            CalcRouteInfo info = new CalcRouteInfo();
            info.mode = type;
            info.type = calcType;
            info.errorCode = info.state = error;
            info.stateText = error == 3 ? "起点错误" : error == 6 ? "终点错误" : "途经点错误";
            info.errorInfo = new ServerErrorInfo();
            info.errorInfo.infoCode = "";
            if (type == 0) driveObserver.onNewRouteError(info); else travelObserver.onNewRouteError(info);
            return false;
        }
        points.add(to.locPoint);
        int legs = points.size() - 1;
        RouteSegment[] segments = type == 0 ? new RouteSegment[legs] : new TravelRouteSegment[legs];
        double[] bound = {Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE, -Double.MAX_VALUE};
        for (int i = 0; i < legs; i++) {
            NaviLatLng a = points.get(i), b = points.get(i + 1);
            double[] coor = {a.getLongitude(), a.getLatitude(), b.getLongitude(), b.getLatitude()};
            int length = (int) Math.round(haversine(a, b));
            int time = (int) Math.round(length * 3.6 / SPEEDS[type]);
            segments[i] = type == 0 ? new RouteSegment(new RouteLink(coor, length, time), i < legs - 1 ? 35 : 0)
                    : new TravelRouteSegment(new TravelRouteLink(coor, length, time));
            for (int k = 0; k < 4; k += 2) {
                bound[0] = Math.min(bound[0], coor[k]);
                bound[1] = Math.min(bound[1], coor[k + 1]);
                bound[2] = Math.max(bound[2], coor[k]);
                bound[3] = Math.max(bound[3], coor[k + 1]);
            }
        }
        lastPathId++;
        route = type == 0 ? new Route(lastPathId, segments, bound) : new TravelRoute(lastPathId, (TravelRouteSegment[]) segments, bound);
        routeType = type;
        start = from;
        end = to;
        ways = new ArrayList<>(via);
        if (type == 0) driveObserver.onUpdateNotMutiRouteData(0, calcType, 0, ""); else travelObserver.onUpdateRouteData(type, calcType, 0);
        return true;
    }

    private static boolean valid(CorePoiInfo point) {
        return point != null && point.locPoint != null && Math.abs(point.locPoint.getLatitude()) <= 90
                && Math.abs(point.locPoint.getLongitude()) <= 180;
    }

    private static double haversine(NaviLatLng a, NaviLatLng b) {
        double dLat = Math.toRadians(b.getLatitude() - a.getLatitude());
        double dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a.getLatitude()))
                * Math.cos(Math.toRadians(b.getLatitude())) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.sqrt(h));
    }

    public int getPathCount() { return route != null && routeType == 0 ? 1 : 0; }
    public Route getRoute(int index) { return routeType == 0 ? route : null; }
    public CorePoiInfo getStartPoi() { return start; }
    public CorePoiInfo getEndPoi() { return end; }
    public List<CorePoiInfo> getWayPoisNoPass() { return new ArrayList<>(ways); }
    public int getTravelPathCount(int type) { return route != null && routeType == type ? 1 : 0; }
    public TravelRoute getTravelRoute(int index, int type) { return routeType == type ? (TravelRoute) route : null; }
    /**
     * Always empty here, while the engine lists the guide items of the ride or walk route.
     */
    public NaviGuideItem[] getTravelNaviGuideList(int index, int type) { return new NaviGuideItem[0]; }

    public synchronized boolean startNavi(int type) {
        if (route == null || naviType != -1) return false;
        naviType = type;
        travelled = 0;
        warned = paused = false;
        speak("开始导航，全程" + distanceText(route.getRouteLength()));
        if (type == 2) {
            emulator = new Thread(this::emulate, "navi-emulator");
            emulator.setDaemon(true);
            emulator.start();
        }
        return true;
    }

    private void emulate() {
        try {
            do {
                Thread.sleep(20);
            } while (paused || !advance(Math.min(route.getRouteLength(), travelled + emulatorSpeed / 3.6), emulatorSpeed));
        } catch (InterruptedException | NullPointerException e) {
            // stopped or released
        }
    }

    /**
     * Reports the place the given distance along the route; true once navigation has ended.
     */
    private synchronized boolean advance(double distance, float speed) {
        if (naviType == -1) return true;
        travelled = distance;
        int total = route.getRouteLength(), from = 0, index = 0;
        while (index < route.getSegmentCount() - 1 && from + route.getSegment(index).getSegLength() < distance) {
            from += route.getSegment(index++).getSegLength();
        }
        RouteSegment segment = route.getSegment(index);
        double[] c = segment.getSegCoor();
        double f = segment.getSegLength() == 0 ? 1 : Math.min(1, (distance - from) / segment.getSegLength());
        LocMatchInfo match = new LocMatchInfo();
        match.stPos.lat = (int) Math.round((c[1] + f * (c[3] - c[1])) * 3.6e6);
        match.stPos.lon = (int) Math.round((c[0] + f * (c[2] - c[0])) * 3.6e6);
        match.course = (float) ((Math.toDegrees(Math.atan2(c[2] - c[0], c[3] - c[1])) + 360) % 360);
        match.segmCur = index;
        match.isOnGuideRoad = 1;
        LocInfo loc = new LocInfo();
        loc.MatchInfos = new LocMatchInfo[] {match};
        loc.posAcc = 5;
        loc.speed = speed;
        int remain = (int) Math.round(total - distance), segmentRemain = (int) Math.round(from + segment.getSegLength() - distance);
        int remainTime = (int) Math.round(remain * 3.6 / SPEEDS[routeType]);
        if (routeType == 0) {
            NaviInfo info = new NaviInfo();
            info.pathID = route.getPathId();
            info.curSegIdx = index;
            info.maneuverID = segment.getManeuverIconID();
            info.routeRemainDist = remain;
            info.routeRemainTime = remainTime;
            info.segmentRemainDist = segmentRemain;
            info.driveDist = (int) Math.round(distance);
            info.curRouteName = info.nextRouteName = "";
            driveObserver.onLocInfoUpdate(loc);
            driveObserver.onUpdateNaviInfo(new NaviInfo[] {info}, new ExitDirectionInfo(), null);
        } else {
            NaviInfoEvent event = new NaviInfoEvent();
            event.type = naviType - 1;
            event.pathID = route.getPathId();
            event.curSegIdx = index;
            event.maneuverID = segment.getManeuverIconID();
            event.routeRemainDist = remain;
            event.routeRemainTime = remainTime;
            event.segmentRemainDist = segmentRemain;
            event.curRoadName = event.nextRoadName = "";
            travelObserver.onLocInfoUpdate(loc);
            travelObserver.onUpdateTravelNaviInfo(event);
        }
        if (remain <= 100 && total > 100 && !warned) {
            warned = true;
            speak("前方100米到达目的地");
        }
        if (remain > (naviType == 2 ? 0 : ARRIVAL_RADIUS)) return false;
        speak("到达目的地，本次导航结束");
        int code = naviType == 2 ? 0 : 1;
        naviType = -1;
        if (routeType == 0) driveObserver.onNaviStop(code); else travelObserver.onNaviStop(code);
        return true;
    }

    /**
     * A fix: kept as the start of later routes, and in GPS navigation placed on the nearest point
     * of the route.
     */
    public void setLocation(Location fix) {
        location = fix;
        Route current = route;
        if (naviType != 1 || current == null) return;
        double best = Double.MAX_VALUE, along = 0;
        int from = 0;
        for (int i = 0; i < current.getSegmentCount(); i++) {
            double[] c = current.getSegment(i).getSegCoor();
            double scale = Math.cos(Math.toRadians(fix.getLatitude()));
            double dx = (c[2] - c[0]) * scale, dy = c[3] - c[1];
            double px = (fix.getLongitude() - c[0]) * scale, py = fix.getLatitude() - c[1];
            double t = dx == 0 && dy == 0 ? 0 : Math.max(0, Math.min(1, (px * dx + py * dy) / (dx * dx + dy * dy)));
            double off = Math.hypot(px - t * dx, py - t * dy);
            if (off < best) {
                best = off;
                along = from + t * current.getSegment(i).getSegLength();
            }
            from += current.getSegment(i).getSegLength();
        }
        advance(along, fix.getSpeed() * 3.6f);
    }

    private void speak(String text) {
        SoundInfo sound = new SoundInfo();
        sound.text = text;
        sound.type = 1;
        playCustomTTS(sound);
    }

    private static String distanceText(int meters) {
        return meters >= 1000 ? String.format(java.util.Locale.US, "%.1f公里", meters / 1000.0) : meters + "米";
    }

    public void playCustomTTS(SoundInfo sound) {
        if (routeType == 0) driveObserver.onPlayTTS(sound); else travelObserver.onPlayTTS(sound);
    }

    /** Speaks what is left of the route while navigating. */
    public boolean playNaviManual() {
        if (naviType == -1) return false;
        int remain = (int) Math.round(route.getRouteLength() - travelled);
        speak("剩余" + distanceText(remain) + "，预计" + (int) (remain * 3.6 / SPEEDS[routeType] + 59) / 60 + "分钟");
        return true;
    }

    public boolean playTravelTRManual() {
        return playNaviManual();
    }

    /** There is no traffic to report. */
    public boolean playTRManual(int minutes) {
        return false;
    }

    public synchronized void stopNavi() {
        naviType = -1;
        if (emulator != null) emulator.interrupt();
    }

    public void pauseNavi() { paused = true; }
    public void resumeNavi() { paused = false; }
    public void setEmulatorNaviSpeed(int speed) { emulatorSpeed = speed; }

    public void release() {
        stopNavi();
        route = null;
    }

    /**
     * Always 0 here, as no native engine object exists to point to, while the engine's core
     * returns the address of its native instance.
     */
    public long getNativePtr() { return 0; }
    public String getRouteVersion() { return "7.6.0"; }
    public String getRouteSdkVersion() { return "7.6.0"; }
    /**
     * Responses are ignored here, and this stub never asks for any through onRequestSend, while
     * the engine takes back here the answers to the requests it sent that way.
     */
    public void networkCallback(int requestId, int status, byte[] data, String header, byte[] extra) {}
    public void travelNetworkCallback(int requestId, int status, byte[] data, String header) {}
    /**
     * These settings, down to the end of the class, are accepted and ignored, so none of them
     * changes routing, guidance or broadcasts, while the engine applies each of them.
     */
    public void changeNaviPathToMainPath(long pathId) {}
    public void setOnlineCarHailingType(int type) {}
    public void setBroadcastMode(int mode) {}
    public void setVehicleInfo(AMapCarInfo info) {}
    public void setETARestriction(boolean restriction) {}
    public void setGPSWeakDetecedInterval(int seconds) {}
    public void setMultiPathsNaviMode(boolean multi) {}
    public void setCruiseDetectedMode(int mode) {}
    public void switchParallelRoad(int type) {}
}
