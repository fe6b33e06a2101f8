/*
 * Bridges the navigation engine's travel callbacks to the app. Each callback is queued as a
 * numbered message, and ObserverHandler decodes it. The static handle methods turn engine objects
 * into NaviInfo, NaviPath, AMapNaviLocation and AMapCalcRouteResult values, and the results go to
 * the session's event handler under their own message codes. Engine network requests take a side
 * path through RouteTask on the shared executor and come back as message 1, which hands the reply
 * to travelNetworkCallback. naviInfo, innerNaviInfo, pathMap and routeIds are shared state reused
 * across messages, and clearState ends the observer, after which every callback is dropped.
 */
package app.navi.route;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviGuide;
import com.amap.api.navi.model.AMapNaviLink;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviStep;
import com.amap.api.navi.model.InnerNaviInfo;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.NaviPath;
import com.autonavi.ae.guide.model.CalcRouteInfo;
import com.autonavi.ae.guide.model.NaviInfoEvent;
import com.autonavi.ae.guide.model.SoundInfo;
import com.autonavi.ae.pos.LocInfo;
import com.autonavi.ae.pos.LocMatchInfo;
import com.autonavi.ae.route.model.NaviGuideItem;
import com.autonavi.ae.route.model.POIInfo;
import com.autonavi.ae.route.route.TravelRoute;
import com.autonavi.ae.route.route.TravelRouteLink;
import com.autonavi.ae.route.route.TravelRouteSegment;
import com.autonavi.amap.navicore.AMapNaviCoreLogger;
import com.autonavi.amap.navicore.AMapNaviCoreManager;
import com.autonavi.amap.navicore.AMapNaviCoreTravelObserver;

import common.util.AppUtils;
import common.text.ParamEncoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Engine callbacks only post a message. All the work runs on one private handler thread, so
 * callbacks are handled one at a time in the order they arrive.
 */
public final class TravelNaviObserver implements AMapNaviCoreTravelObserver {
    /**
     * Last location built by handleLocInfo; the same object is also stored in NaviState.location.
     */
    public AMapNaviLocation naviLocation;
    public HandlerThread handlerThread;
    /**
     * Refilled from naviInfo on every guidance event and sent as message 27; the instance is
     * reused, never replaced.
     */
    public InnerNaviInfo innerNaviInfo;
    /**
     * Becomes null in clearState; postMessage tests it under the object lock before every post.
     */
    public TravelNaviObserver.ObserverHandler handler;
    public NaviInfoEvent naviInfoEvent;
    /**
     * Maps a route id (path index plus 12) to the converted path. It is filled by initNaviPath,
     * read by selectRoute and emptied by clearState.
     */
    public Map<Integer, NaviPath> pathMap;
    /**
     * Copied from the session once in the constructor, so a later change to session.eventHandler
     * is not seen here. Every outgoing message checks it for null first.
     */
    public NaviEventHandler messenger;
    /**
     * One instance for the observer's lifetime: handleLocInfo writes its speed and
     * handleNaviInfoEvent writes the guidance fields.
     */
    public NaviInfo naviInfo;
    public Context context;
    /**
     * Set only through selectRoute; null until a route is selected and again after clearState.
     */
    public NaviPath currentPath;
    /**
     * Null until initNaviPath first sees at least one path. With 3 paths it holds {12, 13, 14}.
     */
    public int[] routeIds;
    public NaviSession session;

    /**
     * The handler thread starts here, so each observer owns a live thread from construction until
     * clearState quits it.
     */
    public TravelNaviObserver(NaviSession session) {
        this.pathMap = new HashMap();
        this.session = session;
        this.context = session.context;
        this.messenger = session.eventHandler;
        this.naviInfo = new NaviInfo();
        this.innerNaviInfo = new InnerNaviInfo();
        this.handlerThread = new HandlerThread("AMapNaviCoreObserverImpl Thread");
        // The thread must be started before getLooper, which waits for the looper to be prepared;
        // on a thread that is not running it returns null.
        this.handlerThread.start();
        this.handler = new TravelNaviObserver.ObserverHandler(this.handlerThread.getLooper());
    }

    /**
     * Reroute notifications are neither posted nor handled; nothing happens here.
     */
    @Override
    public final void onReroute(int oldRouteID) {
    }

    @Override
    public final void onRequestSend(boolean isCustomFull, int serverType, int requestID, byte[] body, String host, String port, String url, String headParam) {
        // Only requests with isCustomFull set are sent from here. The reply comes back to the
        // engine through message 1 on the handler thread.
        if (isCustomFull) {
            AMapNaviCoreLogger.addInfoLog("networkImp", "action:send");
            // execute returns at once. Because the executor has one thread, requests run one after
            // another on navi-task, off both the engine's thread and the handler thread.
            TaskExecutor.getExecutor().execute(new TravelNaviObserver.RouteTask(serverType, requestID, body, url, headParam, ParamEncoder.encode(host, port)));
        }

    }

    @Override
    public final void onLocInfoUpdate(LocInfo locInfo) {
        // The same LocInfo object is handed to the handler thread and read there later by
        // handleLocInfo.
        this.postMessage(3, locInfo);
    }

    @Override
    public final void onUpdateCurrentRoute(int selectedIndex, boolean isTaxi) {
        // selectedIndex travels as routeId and is used as a zero-based index by selectRoute.
        // isTaxi travels as announce.
        this.postMessage(9, new TravelNaviObserver.RouteSelectEvent(selectedIndex, isTaxi));
    }

    @Override
    public final void onPlayTTS(SoundInfo soundInfo) {
        this.postMessage(5, soundInfo);
    }

    @Override
    public final void onUpdateGPSSignalStrength(int strength) {
        // The int is boxed to Integer here and unboxed again in case 10 of the handler.
        this.postMessage(10, strength);
    }

    @Override
    public final void onUpdateTravelNaviInfo(NaviInfoEvent event) {
        // Handled by handleNaviInfoEvent; a null event is posted too and ignored there.
        this.postMessage(6, event);
    }

    @Override
    public final void onUpdateRouteData(int amapRouteID, int lastRouteID, int result) {
        // The event's fields are filled by position: amapRouteID becomes mode (the route type),
        // lastRouteID becomes calcType, and result becomes the selected index passed to
        // handleCalcRouteSuccess.
        this.postMessage(8, new TravelNaviObserver.RouteDataEvent(amapRouteID, lastRouteID, result));
    }

    @Override
    public final void onNewRouteError(CalcRouteInfo calcRouteInfo) {
        // Handled by handleCalcRouteError, which also reports the failure statistic.
        this.postMessage(4, calcRouteInfo);
    }

    @Override
    public final void onNaviStop(int reason) {
        // Case 7 resets the session's naviType and forwards the reason as message 9.
        this.postMessage(7, reason);
    }

    /**
     * This reads the shared flag directly on the calling thread rather than through the handler.
     */
    @Override
    public final boolean isPlaying() {
        return NaviUtils.isPlaying;
    }

    /**
     * This is synchronized with clearState, so a post either reaches a live handler or is dropped
     * once the handler is null.
     */
    public final synchronized void postMessage(int what, Object message) {
        if (this.handler != null) {
            // The message carries only what and obj; arg1 and arg2 stay 0.
            this.handler.obtainMessage(what, message).sendToTarget();
        }

    }

    /**
     * After this runs the handler is null, so postMessage drops every later callback. The thread
     * is quit but never restarted, so this observer cannot be reused afterwards. On API 18 and
     * above quitSafely lets messages that are already due finish first.
     */
    public final synchronized void clearState() {
        try {
            // routeIds is not reset here; only the map and the current path are emptied.
            this.pathMap.clear();
            this.currentPath = null;
            if (this.handler != null) {
                // A null token removes every pending message of this handler, so queued engine
                // callbacks and network replies are discarded rather than handled.
                this.handler.removeCallbacksAndMessages(null);
                // Because this happens under the lock, a concurrent postMessage either finishes
                // before this point or sees null and drops its message.
                this.handler = null;
            }

            if (this.handlerThread != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    this.handlerThread.quitSafely();
                } else {
                    this.handlerThread.quit();
                }
            }
        } catch (Throwable e) {
            // All failures are printed and swallowed, so clearState never throws to its caller.
            e.printStackTrace();
        }

    }

    /**
     * This rebuilds pathMap and routeIds only when the engine reports at least one path. With a
     * count of 0 the previous map, ids and current path stay as they were.
     */
    public final synchronized void initNaviPath(int routeType, int selectedIndex) {
        // Runs on the handler thread through handleCalcRouteSuccess. It shares the object lock
        // with postMessage and clearState, so those calls wait while paths are converted.
        try {
            if (this.session != null) {
                int pathCount = 0;
                if (this.session.coreManager != null) {
                    // Without a coreManager the count stays 0, and the method returns before
                    // touching any state.
                    pathCount = this.session.coreManager.getTravelPathCount(routeType);
                }

                if (pathCount <= 0) {
                    return;
                }

                // Clearing first drops ids from an earlier calculation; for example, going from 3
                // paths to 2 removes key 14.
                this.pathMap.clear();
                // The id array is sized to this calculation's count, so 2 paths give {12, 13} once
                // the loop ends.
                this.routeIds = new int[pathCount];

                for (int pathIndex = 0; pathIndex < pathCount; ++pathIndex) {
                    // A fresh NaviPath is stored for every index even when the engine returns no
                    // route for it, which leaves an empty path under that id.
                    NaviPath naviPath = new NaviPath();

                    // A failure while converting one path is caught here, so that path is still
                    // stored under its id, possibly only partly filled, and the loop goes on.
                    try {
                        TravelRoute travelRoute = null;
                        if (this.session.coreManager != null) {
                            travelRoute = this.session.coreManager.getTravelRoute(pathIndex, routeType);
                        }

                        if (travelRoute != null) {
                            POIInfo startInfo = travelRoute.getStartInfo();
                            // Start and end points are built from the engine's POI infos, latitude
                            // first, then longitude.
                            naviPath.setStartPoint(new NaviLatLng(startInfo.latitude, startInfo.longitude));
                            POIInfo endInfo = travelRoute.getEndInfo();
                            naviPath.setEndPoint(new NaviLatLng(endInfo.latitude, endInfo.longitude));
                            naviPath.setPathId(travelRoute.getPathID());
                            naviPath.setAllLength(travelRoute.getLength());
                            naviPath.setAllTime(travelRoute.getTravelTime());
                            // The step count is the engine's segment count, and one AMapNaviStep
                            // is built per segment below.
                            naviPath.setStepsCount(travelRoute.getSegmentCount());
                            naviPath.setRouteType(routeType);
                            naviPath.setLabels(travelRoute.getPathText());
                            naviPath.setTrafficIncident(travelRoute.getRouteIncident());
                            ArrayList<AMapNaviStep> stepList = new ArrayList();
                            ArrayList<NaviLatLng> trafficLightList = new ArrayList();
                            ArrayList<NaviLatLng> coordList = new ArrayList();
                            // Running count of coordinates added to coordList so far; it gives
                            // each step its start and end indexes.
                            int coordIndex = 0;
                            // Minimums start at the largest double and maximums at its negative,
                            // so the first link point sets all four. If the path has no link
                            // points, these extreme values are what reach the bounds and the
                            // center.
                            double minLatitude = Double.MAX_VALUE;
                            double minLongitude = Double.MAX_VALUE;
                            double maxLongitude = -Double.MAX_VALUE;
                            double maxLatitude = -Double.MAX_VALUE;
                            int segmentCount = travelRoute.getSegmentCount();

                            // Segments are read in order, so steps, coordinates and traffic lights
                            // are all stored in route order.
                            for (int segmentIndex = 0; segmentIndex < segmentCount; ++segmentIndex) {
                                TravelRouteSegment segment = travelRoute.getSegment(segmentIndex);
                                AMapNaviStep naviStep = new AMapNaviStep();
                                naviStep.setTime(segment.getTravelTime());
                                naviStep.setIconType(segment.getManeuverIconID());
                                naviStep.setLength(segment.getLength());
                                naviStep.setStartIndex(coordIndex);
                                // points are stored as (longitude, latitude) pairs
                                double[] points = segment.getPoints();
                                ArrayList<NaviLatLng> segmentCoordList = new ArrayList();
                                double latitude;
                                double longitude;
                                if (points != null) {
                                    // Points come as (longitude, latitude) pairs, so a trailing
                                    // odd value is ignored. For example, 6 values give 3
                                    // coordinates read from indexes 0, 2 and 4.
                                    for (int pointIndex = 0; pointIndex < points.length - 1; pointIndex += 2) {
                                        latitude = points[pointIndex + 1];
                                        longitude = points[pointIndex];
                                        segmentCoordList.add(new NaviLatLng(latitude, longitude));
                                        ++coordIndex;
                                    }
                                }

                                // coordIndex counts coordinates across the whole path, so a step's
                                // start and end are positions in the path-wide coordList. If the
                                // first step has 3 points it covers 0..2 and the next step starts
                                // at 3. A step with no points gets an end one below its start.
                                naviStep.setEndIndex(coordIndex - 1);
                                naviStep.setCoords(segmentCoordList);
                                // Appending after each segment keeps coordList in the order the
                                // indexes were counted, so a step's start and end point straight
                                // into it.
                                coordList.addAll(segmentCoordList);
                                ArrayList<AMapNaviLink> naviLinkList = new ArrayList();

                                // Each engine link becomes one AMapNaviLink on the step, in engine
                                // order.
                                for (int linkIndexInner = 0; linkIndexInner < segment.getLinkCount(); ++linkIndexInner) {
                                    TravelRouteLink link = segment.getLink(linkIndexInner);
                                    AMapNaviLink naviLink = new AMapNaviLink();
                                    naviLink.setTime(link.getTravelTime());
                                    naviLink.setRoadClass(link.getRoadClass());
                                    naviLink.setRoadName(link.getRoadName());
                                    naviLink.setOwnership(link.getOwnership());
                                    naviLink.setRoadType(link.getRoadType());
                                    naviLink.setTrafficLights(link.hasTrafficLight());
                                    naviLink.setLength(link.getLength());
                                    double[] linkPoints = link.getPoints();
                                    // A traffic light is placed at the link's last pair. The last
                                    // value is the latitude and the one before it is the
                                    // longitude.
                                    if (link.hasTrafficLight() && linkPoints.length > 1) {
                                        latitude = linkPoints[linkPoints.length - 1];
                                        longitude = linkPoints[linkPoints.length - 2];
                                        trafficLightList.add(new NaviLatLng(latitude, longitude));
                                    }

                                    ArrayList<NaviLatLng> linkCoordList = new ArrayList();

                                    // The path bounds and center come from the link points, not
                                    // from the step points collected above.
                                    for (int pointIndex = 0; pointIndex < linkPoints.length - 1; pointIndex += 2) {
                                        latitude = linkPoints[pointIndex + 1];
                                        longitude = linkPoints[pointIndex];
                                        linkCoordList.add(new NaviLatLng(latitude, longitude));
                                        if (maxLatitude < latitude) {
                                            maxLatitude = latitude;
                                        }

                                        if (maxLongitude < longitude) {
                                            maxLongitude = longitude;
                                        }

                                        if (minLatitude > latitude) {
                                            minLatitude = latitude;
                                        }

                                        if (minLongitude > longitude) {
                                            minLongitude = longitude;
                                        }
                                    }

                                    // The link keeps its own coordinate list, separate from the
                                    // step's coordinates taken from the segment points.
                                    naviLink.setCoords(linkCoordList);
                                    naviLinkList.add(naviLink);
                                }

                                naviStep.setLinks(naviLinkList);
                                naviStep.setTrafficLightCount(naviStep.getTrafficLightNumber());
                                stepList.add(naviStep);
                            }

                            // Path-level lists are set only after every segment is processed; the
                            // traffic lights are collected across all links of all steps.
                            naviPath.setLightList(trafficLightList);
                            naviPath.setListStep(stepList);
                            naviPath.setList(coordList);
                            naviPath.setMaxCoordForPath(new NaviLatLng(maxLatitude, maxLongitude));
                            naviPath.setMinCoordForPath(new NaviLatLng(minLatitude, minLongitude));
                            // The center is computed from the same four extremes that are used for
                            // the bounds.
                            naviPath.setCenter(NaviUtils.calculateCenter(minLatitude, minLongitude, maxLatitude, maxLongitude));
                            LatLng minLatLng = new LatLng(minLatitude, minLongitude);
                            LatLng maxLatLng = new LatLng(maxLatitude, maxLongitude);
                            // The bounds take their south-west corner from the minimums and their
                            // north-east corner from the maximums.
                            naviPath.setBounds(new LatLngBounds(minLatLng, maxLatLng));
                            ArrayList<AMapNaviGuide> naviGuideList = new ArrayList();
                            NaviGuideItem[] guideList = null;
                            if (this.session.coreManager != null) {
                                guideList = this.session.coreManager.getTravelNaviGuideList(pathIndex, routeType);
                            }

                            int guideCount = guideList.length;

                            for (int guideIndex = 0; guideIndex < guideCount; ++guideIndex) {
                                NaviGuideItem guideItem = guideList[guideIndex];
                                // Each engine guide item is wrapped one to one, keeping its order.
                                naviGuideList.add(new AMapNaviGuide(guideItem));
                            }

                            naviPath.setGuideList(naviGuideList);
                            naviPath.setGuideGroups(travelRoute.getGuideGroups());
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                        // Logged as initNaviPath1, which tells a single-path failure apart from
                        // the whole-method failure logged below.
                        ErrorLogger.log(e, "rObserver", "initNaviPath1");
                    }

                    // route ids are the path index offset by 12
                    this.routeIds[pathIndex] = pathIndex + 12;
                    // pathMap is keyed by route id, not by index. selectRoute relies on this when
                    // it adds the same offset of 12.
                    this.pathMap.put(this.routeIds[pathIndex], naviPath);
                }

                // Selection happens after every path is stored, so the index resolves against the
                // new map. With 3 paths and selectedIndex 1, the current path is the one under key
                // 13.
                this.selectRoute(selectedIndex);
            }
        } catch (Throwable e) {
            ErrorLogger.log(e, "MyRouteObserver", "initNaviPath");
            e.printStackTrace();
        }

    }

    /**
     * The index is zero-based and is turned into a key by adding 12, matching initNaviPath. An
     * index at or above the path count leaves currentPath unchanged.
     */
    public final void selectRoute(int index) {
        // initNaviPath and case 9 call this from the handler thread. A negative index passes the
        // size check and finds no key; for example, -1 looks up 11 and sets currentPath to null.
        if (this.pathMap != null && this.pathMap.size() > index) {
            int selectId = index + 12;
            this.currentPath = this.pathMap.get(selectId);
        }

    }

    /**
     * Turns an engine LocInfo into an AMapNaviLocation, stores it and forwards it as message 22.
     * It runs on the handler thread through case 3.
     */
    public static void handleLocInfo(TravelNaviObserver observer, LocInfo locInfo) {
        try {
            // Only the first match entry is used. An empty array throws, and the catch below
            // swallows it, so no location is produced.
            LocMatchInfo matchInfo = locInfo.MatchInfos[0];
            // engine positions are in units of 1/3600000 degree
            double latitude = matchInfo.stPos.lat / 3.6E6;
            // For example, a raw value of 419,040,000 gives 419040000 / 3.6E6 = 116.4 degrees.
            double longitude = matchInfo.stPos.lon / 3.6E6;
            AMapNaviLocation location = new AMapNaviLocation();
            // Accuracy and speed come from the LocInfo, while the bearing and the step, link and
            // point indexes come from the first match entry.
            location.setAccuracy(locInfo.posAcc);
            // Altitude is taken from the shared NaviState value rather than from the engine.
            location.setAltitude(NaviState.altitude);
            location.setBearing(matchInfo.course);
            location.setSpeed(locInfo.speed);
            location.setCurStepIndex(matchInfo.segmCur);
            location.setCurLinkIndex(matchInfo.linkCur);
            location.setCurPointIndex(matchInfo.posCur);
            // Navi type 2 (emulator) reports location type 1, and every other type reports 2.
            boolean emulatorMode = 2 == observer.session.naviType;
            location.setType(!emulatorMode ? 2 : 1);
            // Match values 1 and 2 both count as on the guide road. Value 128 sets location type 1
            // instead.
            boolean onGuideRoad = matchInfo.isOnGuideRoad == 1 || matchInfo.isOnGuideRoad == 2;
            location.setMatchStatus(onGuideRoad ? 1 : 0);
            location.setCoord(new NaviLatLng(latitude, longitude));
            // The time is the device clock when this message is handled, not when the engine
            // produced the fix.
            location.setTime(System.currentTimeMillis());
            location.setLocationType(matchInfo.isOnGuideRoad == 128 ? 1 : 0);
            // Speed is truncated to a whole number here, while the location keeps the unrounded
            // value.
            observer.naviInfo.setCurrentSpeed((int) locInfo.speed);
            observer.naviLocation = location;
            // Writing to NaviState makes this the latest stored location even when the type check
            // below stops the message.
            NaviState.location = location;
            // The location is forwarded only when the navi type is not 0.
            if (observer.session.naviType != 0 && observer.messenger != null) {
                observer.messenger.obtainMessage(22, location).sendToTarget();
            }
        } catch (Throwable e) {
            ErrorLogger.log(e, "gObserver", "updateNaviInfo");
            e.printStackTrace();
        }

    }

    /**
     * State 10000 takes its error code from the service info code; if that code is missing or does
     * not parse as an integer, the state itself is the code. States 13 and 19 become 19 and 20, and
     * any other state is passed on as is.
     */
    public static void handleCalcRouteError(TravelNaviObserver observer, CalcRouteInfo calcRouteInfo) {
        int errorCode;
        int defaultFailType;
        int failType;
        try {
            // Fail type 2 is the default only for service errors (state 10000); every other state
            // switches it to 3 below.
            defaultFailType = 2;
            if (calcRouteInfo.state == 10000) {
                try {
                    int infoCode = Integer.parseInt(calcRouteInfo.errorInfo.infoCode);
                    // Only a parsable service code goes through convertErrorCode; the fallback
                    // uses the raw state 10000 without conversion.
                    errorCode = AppUtils.convertErrorCode(infoCode);
                } catch (NumberFormatException e) {
                    errorCode = calcRouteInfo.state;
                }
            } else {
                if (calcRouteInfo.state == 13) {
                    errorCode = 19;
                } else if (calcRouteInfo.state == 19) {
                    errorCode = 20;
                } else {
                    errorCode = calcRouteInfo.state;
                }

                defaultFailType = 3;
            }

            AMapCalcRouteResult result = new AMapCalcRouteResult();
            // NaviUtils.toCalcRouteType maps the engine's raw type; the raw value is also kept in
            // the detail text and in the statistic.
            result.setCalcRouteType(NaviUtils.toCalcRouteType(calcRouteInfo.type));
            result.setErrorCode(errorCode);
            result.setErrorDescription(calcRouteInfo.stateText);
            // The detail joins the raw calc type, the engine error code, the state and the service
            // info code, each after a fixed label, with no separator between entries.
            StringBuilder detail = new StringBuilder();
            detail.append("原始算路类型为：");
            detail.append(calcRouteInfo.type);
            detail.append("原始引擎错误码为：");
            detail.append(calcRouteInfo.errorCode);
            detail.append("开平错误码为：");
            detail.append(calcRouteInfo.state);
            detail.append("rest服务错误码");
            detail.append(calcRouteInfo.errorInfo.infoCode);
            result.setErrorDetail(detail.toString());
            AppUtils.recordCalcError(calcRouteInfo.errorInfo, errorCode);
            // The full result goes out as message 41 before the bare error code as message 29.
            if (observer.messenger != null) {
                observer.messenger.obtainMessage(41, result).sendToTarget();
                observer.messenger.obtainMessage(29, errorCode).sendToTarget();
            }

            // Error codes 19 and 2 always report fail type 1. Otherwise the type is 2 for service
            // errors and 3 for engine states.
            if (19 != errorCode && 2 != errorCode) {
                // For example, state 13 becomes code 19 and takes fail type 1, while state 5 stays
                // code 5 and takes the default 3.
                failType = defaultFailType;
            } else {
                failType = 1;
            }

            // All statistic values are written as strings, and calculation "0" marks a failure.
            JSONObject stat = new JSONObject();
            stat.put("amap_navi_calculation", "0");
            stat.put("amap_navi_calculation_fail_type", String.valueOf(failType));
            stat.put("amap_navi_calculation_fail_code", String.valueOf(errorCode));
            String naviType = "2";
            // Engine mode 2 is reported as navi type "1", and any other mode as "2".
            if (calcRouteInfo.mode == 2) {
                naviType = "1";
            }

            stat.put("amap_navi_type", naviType);
            stat.put("amap_navi_calculation_type", String.valueOf(calcRouteInfo.type));
            // Success and failure both report under the same event arguments and are told apart by
            // the calculation field.
            StatEvent statEvent = new StatEvent(observer.context, "navi", "7.6.0", "O006");
            statEvent.setContent(stat.toString());
            // The statistic is reported after the messages, so a failure here no longer affects
            // what was sent.
            StatReporter.report(statEvent, observer.context);
        } catch (Exception e) {
            // This catch also covers the checked JSONException from put, and ends the method
            // silently on any other failure.
            e.printStackTrace();
        }

    }

    /**
     * The same naviInfo instance is updated in place and sent each time, so receivers see it
     * change when the next event arrives.
     */
    public static void handleNaviInfoEvent(TravelNaviObserver observer, NaviInfoEvent event) {
        if (event == null) {
            return;
        }

        try {
            // The raw event is kept on the observer as well as being copied into naviInfo.
            observer.naviInfoEvent = event;
            observer.naviInfo.pathID = event.pathID;
            // The engine's type is shifted up by one for NaviInfo, so engine type 0 becomes 1.
            observer.naviInfo.setNaviType(event.type + 1);
            observer.naviInfo.setCurrentRoadName(event.curRoadName);
            observer.naviInfo.setNextRoadName(event.nextRoadName);
            // Remaining distances and times are taken both for the whole route and for the current
            // step.
            observer.naviInfo.setPathRetainDistance(event.routeRemainDist);
            observer.naviInfo.setPathRetainTime(event.routeRemainTime);
            observer.naviInfo.setCurStepRetainDistance(event.segmentRemainDist);
            observer.naviInfo.setCurStepRetainTime(event.segmentRemainTime);
            observer.naviInfo.setCurStep(event.curSegIdx);
            observer.naviInfo.setCurLink(event.curLinkIdx);
            observer.naviInfo.setCurPoint(event.curPointIdx);
            observer.naviInfo.m_Split = event.split;
            observer.naviInfo.setIconType(event.maneuverID);
            // This must run after every naviInfo field is set, because innerNaviInfo is filled
            // from naviInfo.
            observer.innerNaviInfo.setInnerNaviInfo(observer.naviInfo);
            // naviInfo goes out as message 1 and innerNaviInfo as message 27, in that order.
            if (observer.messenger != null) {
                observer.messenger.obtainMessage(1, observer.naviInfo).sendToTarget();
                observer.messenger.obtainMessage(27, observer.innerNaviInfo).sendToTarget();
            }
        } catch (Throwable e) {
            ErrorLogger.log(e, "MyGuideObserver", "onUpdateNaviInfo");
            e.printStackTrace();
        }

    }

    /**
     * initNaviPath must run first so that routeIds is filled before it is sent. If the engine
     * reports no paths, the routeIds from the previous calculation, or null, go out instead.
     */
    public static void handleCalcRouteSuccess(TravelNaviObserver observer, int routeType, int calcType, int selectedIndex) {
        try {
            // initNaviPath also selects selectedIndex, so currentPath is already set before any
            // message goes out.
            observer.initNaviPath(routeType, selectedIndex);
            AMapCalcRouteResult result = new AMapCalcRouteResult();
            // Here the calc type comes from the lastRouteID argument of onUpdateRouteData.
            result.setCalcRouteType(NaviUtils.toCalcRouteType(calcType));
            // routeIds is sent twice, first as message 28 and then inside the result of message
            // 40.
            result.setRouteid(observer.routeIds);
            if (observer.messenger != null) {
                observer.messenger.obtainMessage(28, observer.routeIds).sendToTarget();
                observer.messenger.obtainMessage(40, result).sendToTarget();
            }

            StatEvent statEvent = new StatEvent(observer.context, "navi", "7.6.0", "O006");
            JSONObject stat = new JSONObject();
            // Calculation "1" marks success, against "0" in handleCalcRouteError.
            stat.put("amap_navi_calculation", "1");
            String naviType = "2";
            // Route type 3 is reported as navi type "1", and any other type as "2".
            if (routeType == 3) {
                naviType = "1";
            }

            stat.put("amap_navi_type", naviType);
            stat.put("amap_navi_calculation_type", String.valueOf(calcType));
            statEvent.setContent(stat.toString());
            StatReporter.report(statEvent, observer.context);
        } catch (Exception e) {
            // The catch covers JSONException from put; messages already sent stay sent.
            e.printStackTrace();
        }

    }

    /**
     * Carries the three ints of onUpdateRouteData to the handler thread as message 8. As an inner
     * class, each instance holds a reference to its observer.
     */
    public final class RouteDataEvent {
        public int mode;
        public int calcType;
        public int routeIndex;

        public RouteDataEvent(int mode, int calcType, int routeIndex) {
            this.mode = mode;
            this.calcType = calcType;
            this.routeIndex = routeIndex;
        }
    }

    /**
     * Payload of message 9, carrying the selection from onUpdateCurrentRoute.
     */
    public final class RouteSelectEvent {
        public int routeId;
        public boolean announce;

        public RouteSelectEvent(int selectedIndex, boolean isTaxi) {
            this.routeId = selectedIndex;
            this.announce = isTaxi;
        }
    }

    /**
     * Codes 1 and 2 are network replies, and codes 3 to 10 match the postMessage calls in the
     * engine callbacks above.
     */
    public final class ObserverHandler extends Handler {
        /**
         * Built on the observer's own looper, so handleMessage always runs on that handler thread.
         */
        public ObserverHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case 1:
                    case 2:
                        try {
                            // RouteTask posts message 1 with a NetworkResult whose fourth
                            // constructor argument is null.
                            NetworkResult networkResult = (NetworkResult) msg.obj;
                            NaviSession naviSession = TravelNaviObserver.this.session;
                            int requestId = networkResult.requestId;
                            // A missing body is reported to the engine as result code 6, and any
                            // body as 100, whatever the response held.
                            int resultCode = networkResult.body != null ? 100 : 6;
                            // The body and header text are passed on unchanged, together with the
                            // request id, so the engine can match the reply.
                            byte[] body = networkResult.body;
                            String text = networkResult.text;
                            AMapNaviCoreLogger.addInfoLog("networkImp", "action:callback");
                            // Without a coreManager the reply is dropped, and the engine gets no
                            // callback for requestId.
                            AMapNaviCoreManager naviManager = naviSession.coreManager;
                            if (naviManager != null) {
                                naviManager.travelNetworkCallback(requestId, resultCode, body, text);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        break;
                    case 3:
                        TravelNaviObserver.handleLocInfo(TravelNaviObserver.this, (LocInfo) msg.obj);
                        break;
                    case 4:
                        TravelNaviObserver.handleCalcRouteError(TravelNaviObserver.this, (CalcRouteInfo) msg.obj);
                        break;
                    case 5: {
                        TravelNaviObserver observer = TravelNaviObserver.this;
                        SoundInfo soundInfo = (SoundInfo) msg.obj;
                        try {
                            int voiceType = 1;
                            // Sound type -200 is sent as voice type 4, and every other type as 1.
                            if (soundInfo.type == -200) {
                                voiceType = 4;
                            }
                            if (observer.messenger != null) {
                                // The voice type travels in arg1 and the spoken text in obj; arg2
                                // is always 0.
                                observer.messenger.obtainMessage(17, voiceType, 0, soundInfo.text).sendToTarget();
                            }
                        } catch (Throwable e) {
                            ErrorLogger.log(e, "gObserver", "onPlayTTS");
                            e.printStackTrace();
                        }
                        break;
                    }
                    case 6:
                        NaviInfoEvent naviInfoEvent = (NaviInfoEvent) msg.obj;
                        TravelNaviObserver.handleNaviInfoEvent(TravelNaviObserver.this, naviInfoEvent);
                        break;
                    case 7: {
                        TravelNaviObserver observer = TravelNaviObserver.this;
                        // The stop reason is forwarded shifted up by one, and the session status
                        // is set to -1 before the message goes out.
                        int reason = (Integer) msg.obj;
                        try {
                            if (observer.session != null) {
                                observer.session.naviType = -1;
                            }
                            if (observer.messenger != null) {
                                // For example, engine reason 0 is sent as 1.
                                observer.messenger.obtainMessage(9, Integer.valueOf(reason + 1)).sendToTarget();
                            }
                        } catch (Throwable e) {
                            ErrorLogger.log(e, "gObserver", "onNaviStop");
                            e.printStackTrace();
                        }
                        break;
                    }
                    case 8:
                        TravelNaviObserver.RouteDataEvent routeDataEvent = (TravelNaviObserver.RouteDataEvent) msg.obj;
                        TravelNaviObserver.handleCalcRouteSuccess(TravelNaviObserver.this, routeDataEvent.mode, routeDataEvent.calcType, routeDataEvent.routeIndex);
                        break;
                    case 9: {
                        TravelNaviObserver.RouteSelectEvent selectEvent = (TravelNaviObserver.RouteSelectEvent) msg.obj;
                        TravelNaviObserver observer = TravelNaviObserver.this;
                        int routeId = selectEvent.routeId;
                        boolean announce = selectEvent.announce;
                        try {
                            observer.selectRoute(routeId);
                            if (observer.messenger != null) {
                                // Message 43 carries the zero-based index, not the offset route
                                // id, so index 1 is sent as 1 even though its key is 13.
                                observer.messenger.obtainMessage(43, Integer.valueOf(routeId)).sendToTarget();
                                // Message 61 is sent only when the engine flagged the selection
                                // with isTaxi, and always after message 43.
                                if (announce) {
                                    observer.messenger.obtainMessage(61).sendToTarget();
                                }
                            }
                        } catch (Throwable e) {
                            ErrorLogger.log(e, "MyRouteObserver", "onSelectRouteId");
                            e.printStackTrace();
                        }
                        break;
                    }
                    case 10: {
                        TravelNaviObserver observer = TravelNaviObserver.this;
                        // Strength 1 marks the session as weak, while message 36 carries true only
                        // for strength 2. The two checks test different values.
                        int strength = (Integer) msg.obj;
                        NaviSession naviSession = observer.session;
                        if (naviSession != null) {
                            // Any other strength, 2 included, sets gpsWeak back to false.
                            naviSession.gpsWeak = strength == 1;
                        }
                        Handler messenger = observer.messenger;
                        if (messenger != null) {
                            messenger.obtainMessage(36, Boolean.valueOf(strength == 2)).sendToTarget();
                        }
                        break;
                    }
                    // Unknown codes are ignored.
                    default:
                        break;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * This runs on the task executor, off the handler thread. Both success and failure post
     * message 1, so the engine always gets an answer to requestId. A failure carries a null body.
     */
    public final class RouteTask implements Runnable {
        public byte[] requestBody;
        /**
         * Address built by ParamEncoder from the engine's host and port.
         */
        public String serverIp;
        public String requestURL;
        public int requestId;
        public String requestHeaders;

        public RouteTask(int serverType, int requestID, byte[] body, String url, String headParam, String serverAddress) {
            this.requestId = requestID;
            this.requestBody = body;
            this.requestURL = url;
            this.requestHeaders = headParam;
            this.serverIp = serverAddress;
        }

        @Override
        public final void run() {
            try {
                // The request blocks this navi-task thread until it returns or throws, so later
                // requests wait behind it.
                NetworkResponse response = AppUtils.sendRequest(TravelNaviObserver.this.context, this.serverIp, this.requestBody, this.requestURL, this.requestHeaders);
                // A null response gives a null body, which the handler reports to the engine as
                // result code 6.
                byte[] body = response != null ? response.body : null;
                String text = AppUtils.getHeaderString(response);
                // If clearState has already run, postMessage drops this reply.
                TravelNaviObserver.this.postMessage(1, new NetworkResult(this.requestId, body, text, null));
            } catch (Throwable e) {
                e.printStackTrace();
                ErrorLogger.log(e, "rObserver", "RouteTask run");
                // The failure reply keeps requestId so the engine can match it; its body and text
                // are both null.
                TravelNaviObserver.this.postMessage(1, new NetworkResult(this.requestId, null, null, null));
            }

        }
    }
}
