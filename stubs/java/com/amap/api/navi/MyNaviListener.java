package com.amap.api.navi;

import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.InnerNaviInfo;
import com.amap.api.navi.model.NaviPath;
import com.autonavi.ae.guide.model.NaviCongestionInfo;
import com.autonavi.tbt.TrafficFacilityInfo;

/**
 * Stand-in for the AMap navigation SDK's inner listener: the callbacks it adds to AMapNaviListener.
 */
public interface MyNaviListener extends AMapNaviListener {
    default void onUpdateTmcStatus(NaviCongestionInfo info) {}
    default void OnUpdateTrafficFacility(TrafficFacilityInfo info) {}
    default void onNaviInfoUpdated(AMapNaviInfo info) {}
    default void updateBackupPath(NaviPath[] paths) {}
    default void onUpdateNaviPath() {}
    default void onSelectRouteId(int routeId) {}
    default void onInnerNaviInfoUpdate(InnerNaviInfo info) {}
    default void onInnerNaviInfoUpdate(InnerNaviInfo[] infos) {}
    default void onStopNavi() {}
    default void onSuggestChangePath(long pathId, long toPathId, int type, String reason) {}
}
