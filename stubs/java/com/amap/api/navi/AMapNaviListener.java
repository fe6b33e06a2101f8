package com.amap.api.navi;

import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;

/**
 * Stand-in for the AMap navigation SDK's listener: route results, locations, navigation info and
 * guidance texts. Every callback does nothing unless overridden.
 */
public interface AMapNaviListener {
    /**
     * Each callback has an empty default, so implementers override only what they need; the SDK
     * declares these callbacks abstract, so every one must be implemented.
     */
    default void onInitNaviFailure() {}
    default void onInitNaviSuccess() {}
    default void onStartNavi(int naviType) {}
    default void onTrafficStatusUpdate() {}
    default void onLocationChange(AMapNaviLocation location) {}
    default void onGetNavigationText(int type, String text) {}
    default void onGetNavigationText(String text) {}
    default void onEndEmulatorNavi() {}
    default void onArriveDestination() {}
    default void onCalculateRouteSuccess(int[] routeIds) {}
    default void onCalculateRouteFailure(int errorCode) {}
    default void onCalculateRouteSuccess(AMapCalcRouteResult result) {}
    default void onCalculateRouteFailure(AMapCalcRouteResult result) {}
    default void onReCalculateRouteForYaw() {}
    default void onReCalculateRouteForTrafficJam() {}
    default void onArrivedWayPoint(int wayPointIndex) {}
    default void onGpsOpenStatus(boolean enabled) {}
    default void onGpsSignalWeak(boolean weak) {}
    default void onNaviInfoUpdate(NaviInfo naviInfo) {}
    default void updateCameraInfo(AMapNaviCameraInfo[] cameras) {}
    default void updateIntervalCameraInfo(AMapNaviCameraInfo first, AMapNaviCameraInfo second, int status) {}
    default void onServiceAreaUpdate(AMapServiceAreaInfo[] areas) {}
    default void showCross(AMapNaviCross cross) {}
    default void hideCross() {}
    default void showModeCross(AMapModelCross cross) {}
    default void hideModeCross() {}
    default void showLaneInfo(AMapLaneInfo[] lanes, byte[] backgrounds, byte[] recommended) {}
    default void showLaneInfo(AMapLaneInfo lane) {}
    default void hideLaneInfo() {}
    default void notifyParallelRoad(int parallelRoadType) {}
    default void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo facility) {}
    default void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] facilities) {}
    default void updateAimlessModeStatistics(AimLessModeStat stat) {}
    default void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo info) {}
    default void onPlayRing(int ringType) {}
    default void onNaviRouteNotify(AMapNaviRouteNotifyData data) {}
}
