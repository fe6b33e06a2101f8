package com.autonavi.amap.navicore;

import com.autonavi.ae.guide.model.CalcRouteInfo;
import com.autonavi.ae.guide.model.NaviInfoEvent;
import com.autonavi.ae.guide.model.SoundInfo;
import com.autonavi.ae.pos.LocInfo;

/**
 * Stand-in for the AMap navigation engine's ride/walk callbacks (its native engine cannot run here),
 * called by the stand-in AMapNaviCoreManager.
 */
public interface AMapNaviCoreTravelObserver {
    boolean isPlaying();
    void onReroute(int oldRouteId);
    void onRequestSend(boolean isCustomFull, int serverType, int requestId, byte[] body, String host, String port, String url,
            String headParam);
    void onLocInfoUpdate(LocInfo info);
    void onUpdateCurrentRoute(int selectedIndex, boolean isTaxi);
    void onPlayTTS(SoundInfo sound);
    void onUpdateGPSSignalStrength(int strength);
    void onUpdateTravelNaviInfo(NaviInfoEvent event);
    void onUpdateRouteData(int routeType, int calcType, int selectedIndex);
    void onNewRouteError(CalcRouteInfo info);
    void onNaviStop(int reason);
}
