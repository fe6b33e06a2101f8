package com.amap.api.navi;

import android.location.Location;

import com.amap.api.navi.enums.AMapNaviOnlineCarHailingType;
import com.amap.api.navi.enums.SoundQuality;
import com.amap.api.navi.enums.TravelStrategy;
import com.amap.api.navi.model.AMapCarInfo;
import com.amap.api.navi.model.AMapNaviGuide;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapTrafficStatus;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.model.NaviPoi;

import java.util.HashMap;
import java.util.List;

/**
 * Stand-in for the AMap navigation SDK's facade interface (the SDK's native engine cannot run
 * here): the calls app.navi.route.AMapNaviImpl implements.
 */
public interface INavi {
    void addAMapNaviListener(AMapNaviListener l);
    void addAimlessModeListener(AimlessModeListener l);
    void addParallelRoadListener(ParallelRoadListener l);
    boolean calculateDriveRoute(List<NaviLatLng> mStartPoints, List<NaviLatLng> mEndPoints, List<NaviLatLng> mWayPointList, int nStrategy);
    boolean calculateDriveRoute(List<NaviLatLng> mStartPoints, List<NaviLatLng> mEndPoints, int nStrategy);
    boolean calculateRideRoute(NaviLatLng mEndPoint);
    boolean calculateRideRoute(NaviLatLng mStartPoint, NaviLatLng mEndPoint);
    boolean calculateWalkRoute(NaviLatLng mEndPoint);
    boolean calculateWalkRoute(NaviLatLng mStartPoint, NaviLatLng mEndPoint);
    boolean calculateDriveRoute(String start, String end, List<String> wayPOIIds, int nStrategy);
    boolean calculateRideRoute(NaviPoi startPoi, NaviPoi endPoi,TravelStrategy strategy);
    boolean calculateWalkRoute(NaviPoi startPoi, NaviPoi endPoi, TravelStrategy strategy);
    boolean calculateDriveRoute(String start, List<String> wayPOIIDList, int strategy);
    boolean calculateDriveRoute(NaviPoi startPoi, NaviPoi endPoi, List<NaviPoi> wayPOIList, int strategy);
    void destroy();
    int getEngineType();
    boolean getIsUseExtraGPSData();
    boolean getIsUseInnerVoice();
    long getNaviCoreManager();
    List<AMapNaviGuide> getNaviGuideList();
    NaviInfo getNaviInfo();
    AMapNaviPath getNaviPath();
    HashMap<Integer, AMapNaviPath> getNaviPaths();
    NaviSetting getNaviSetting();
    int getNaviType();
    String getRouteSdkVersion();
    String getRouteVersion();
    List<AMapTrafficStatus> getTrafficStatuses(int start, int end);
    boolean isGpsReady();
    void pauseNavi();
    boolean playTTS(String text, boolean forcible);
    boolean pushDriveRouteWithData(byte[] routeData, NaviPoi start,NaviPoi end, List<NaviPoi> wayPoiList, int strategy);
    boolean reCalculateRoute(int nStrategy);
    boolean readNaviInfo();
    boolean readTrafficInfo(int minutes);
    void refreshNaviInfo();
    void removeAMapNaviListener(AMapNaviListener l);
    void removeAimlessModeListener(AimlessModeListener l);
    void removeParallelRoadListener(ParallelRoadListener l);
    void resumeNavi();
    void selectMainPathID(long pathId);
    boolean selectRouteId(int routeID);
    void setAMapNaviOnlineCarHailingType(AMapNaviOnlineCarHailingType type);
    boolean setBroadcastMode(int nModeType);
    void setCarInfo(AMapCarInfo carinfo);
    void setCarNumber(String serialNo, String carNum);
    void setConnectionTimeout(int nConnectionTimeout);
    void setDetectedMode(int nMode);
    void setEmulatorNaviSpeed(int nSpeed);
    void setExtraGPSData(int nDataTypeFlag, Location location);
    void setGpsWeakDetecedInterval(long interval);
    void setIsUseExtraGPSData(boolean isUseExtraGPSData);
    void setMultipleRouteNaviMode(boolean isMulti);
    void setReCalculateRouteForTrafficJam(boolean isReCalculateRouteForTrafficJam);
    void setReCalculateRouteForYaw(boolean isReCalculateRouteForYaw);
    void setSoTimeout(int nSOTimeout);
    void setUseInnerVoice(boolean useinnervoice);
    void startAimlessMode(int type);
    boolean startGPS();
    boolean startNavi(int naviType);
    void startSpeak();
    void stopAimlessMode();
    boolean stopGPS();
    void stopNavi();
    void stopSpeak();
    void setSoundQuality(SoundQuality q);
    int strategyConvert(boolean congestion, boolean avoidhightspeed, boolean cost, boolean hightspeed, boolean multipleroute);
    void switchParallelRoad();
    void setUseInnerVoice(boolean useinnervoice, boolean usesameTTSService);
    void setTimeForOneWord(int second);
    void setExtraGPSData(Location location);
    boolean startGPS(long timeInterval,int distanceInterval);
    void switchParallelRoad(int mType);
}
