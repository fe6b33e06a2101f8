package com.amap.api.navi;

import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;

/**
 * Stand-in for the AMap navigation SDK's cruise (aimless) mode listener.
 */
public interface AimlessModeListener {
    /**
     * Empty defaults here; in the SDK these methods are abstract.
     */
    default void onUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] facilities) {}
    default void onUpdateAimlessModeElecCameraInfo(AMapNaviTrafficFacilityInfo[] cameras) {}
    default void updateAimlessModeStatistics(AimLessModeStat stat) {}
    default void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo info) {}
}
