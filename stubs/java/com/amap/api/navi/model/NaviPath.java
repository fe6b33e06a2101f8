package com.amap.api.navi.model;

import com.amap.api.maps.model.LatLngBounds;
import com.autonavi.ae.route.model.RouteGuideGroup;

import java.util.List;

/**
 * Stand-in for the AMap navigation SDK's route holder: its setters fill the AMapNaviPath callers
 * get; what nobody reads is dropped.
 */
public class NaviPath {

    public final AMapNaviPath amapNaviPath = new AMapNaviPath();

    public long getPathId() { return amapNaviPath.pathId; }
    public void setPathId(long pathId) { amapNaviPath.pathId = pathId; }
    public void setAllLength(int length) { amapNaviPath.allLength = length; }
    public void setAllTime(int time) { amapNaviPath.allTime = time; }
    public void setStartPoint(NaviLatLng point) { amapNaviPath.startPoint = point; }
    public void setEndPoint(NaviLatLng point) { amapNaviPath.endPoint = point; }
    public void setCenter(NaviLatLng center) { amapNaviPath.center = center; }
    public void setList(List<NaviLatLng> coords) { amapNaviPath.coordList = coords; }
    public void setTrafficStatus(List<AMapTrafficStatus> statuses) { amapNaviPath.trafficStatuses = statuses; }
    public void setGuideList(List<AMapNaviGuide> guides) { amapNaviPath.guideList = guides; }
    public void setBounds(LatLngBounds bounds) { amapNaviPath.bounds = bounds; }
    /**
     * setListStep through setGuideGroups keep nothing in this stub, so the AMapNaviPath holds no
     * steps, way points, cameras or the like; the SDK's NaviPath stores them for its path.
     */
    public void setListStep(List<AMapNaviStep> steps) {}
    public void setWayPoint(List<NaviLatLng> points) {}
    public void setCarToFootPoint(NaviLatLng point) {}
    public void setMaxCoordForPath(NaviLatLng point) {}
    public void setMinCoordForPath(NaviLatLng point) {}
    public void setLightList(List<NaviLatLng> lights) {}
    public void setIndependentInfo(List<IndependInfo> infos) {}
    public void setStepsCount(int count) {}
    public void setTollCost(int cost) {}
    public void setStrategy(int strategy) {}
    public void setLabels(String labels) {}
    public void setLabelId(String labelId) {}
    public void setRouteType(int type) {}
    public void setRestrictionInfo(Object info) {}
    public void setTrafficIncident(Object incident) {}
    public void setCameras(List<AMapNaviCameraInfo> cameras) {}
    public void setCityAdcodeList(List<String> codes) {}
    public void setLimitInfos(List<AMapNaviLimitInfo> limits) {}
    public void setForbiddenInfos(List<AMapNaviForbiddenInfo> infos) {}
    public void setMainRoadInfo(String road) {}
    public void setGuideGroups(RouteGuideGroup[] groups) {}
}
