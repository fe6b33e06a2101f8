/*
 * Declares the callbacks through which the navigation core hands its events to a listener, each a
 * void notification, plus the two calls that ask the listener something back: isPlaying and
 * readResourceFile.
 */
package com.autonavi.amap.navicore;

import com.autonavi.ae.guide.model.CalcRouteInfo;
import com.autonavi.ae.guide.model.CrossImageInfo;
import com.autonavi.ae.guide.model.CruiseCongestionInfo;
import com.autonavi.ae.guide.model.CruiseFacilityInfo;
import com.autonavi.ae.guide.model.CruiseTimeAndDistInfo;
import com.autonavi.ae.guide.model.ExitDirectionInfo;
import com.autonavi.ae.guide.model.LaneInfo;
import com.autonavi.ae.guide.model.ManeuverInfo;
import com.autonavi.ae.guide.model.NaviFacility;
import com.autonavi.ae.guide.model.NaviInfo;
import com.autonavi.ae.guide.model.NaviTravelDistanceInfo;
import com.autonavi.ae.guide.model.ServerErrorInfo;
import com.autonavi.ae.guide.model.SoundInfo;
import com.autonavi.ae.pos.LocInfo;
import com.autonavi.ae.pos.LocParallelRoads;
import com.autonavi.amap.navicore.model.CoreNaviCongestionInfo;
import com.autonavi.amap.navicore.model.NaviCameraInfo;
import com.autonavi.amap.navicore.model.RouteNotifyData;

/**
 * Stand-in for the AMap navigation engine's drive callbacks (its native engine cannot run here),
 * called by the stand-in AMapNaviCoreManager.
 */
public interface AMapNaviCoreObserver {
    boolean isPlaying();
    void onHasUpdateTMCLightBar();
    void onHideCrossImage(int type);
    void onHideNaviLaneInfo();
    void onLocInfoUpdate(LocInfo info);
    void onNaviStop(int type);
    void onNewRouteError(CalcRouteInfo info);
    void onNewRouteNotifyData(RouteNotifyData data);
    void onNotRouteRestServerError(ServerErrorInfo info);
    void onParallelRoadUpdate(LocParallelRoads roads);
    void onPlayRing(int type);
    void onPlayTTS(SoundInfo sound);
    void onRequestSend(boolean isRouteRequest, int requestType, int requestId, byte[] data, String secretKey, String gzipMapKey);
    void onReroute(int type);
    void onShowCrossImage(CrossImageInfo info);
    void onShowNaviCamera(NaviCameraInfo[] cameras);
    void onShowNaviIntervalCamera(NaviCameraInfo first, NaviCameraInfo second, int distance);
    void onShowNaviLaneInfo(LaneInfo info);
    void onShowNaviManeuver(ManeuverInfo info, boolean next);
    void onSuggestChangePath(long newPathId, long oldPathId, int reason, String roadName);
    void onUpdateBackupRoute(long[] pathIds);
    void onUpdateCruiseCongestionInfo(CruiseCongestionInfo info);
    void onUpdateCruiseFacility(CruiseFacilityInfo[] facilities);
    void onUpdateCruiseTimeAndDist(CruiseTimeAndDistInfo info);
    void onUpdateCurrentRoute(int routeId, boolean mainPath);
    void onUpdateElecCameraInfo(CruiseFacilityInfo[] cameras);
    void onUpdateGPSSignalStrength(int strength);
    void onUpdateMutiRouteData(int routeId, boolean last, String key);
    void onUpdateNaviInfo(NaviInfo[] infos, ExitDirectionInfo exit, NaviTravelDistanceInfo distance);
    void onUpdateNotMutiRouteData(int mode, int kind, int selectIndex, String label);
    void onUpdateSAPA(NaviFacility[] facilities);
    void onUpdateTMCCongestionInfo(CoreNaviCongestionInfo info);
    void onUpdateViaPass(int index);
    byte[] readResourceFile(String name);
}
