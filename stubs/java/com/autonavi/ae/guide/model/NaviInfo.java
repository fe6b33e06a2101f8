package com.autonavi.ae.guide.model;

/**
 * Stand-in for a data struct of the AMap navigation engine (its native engine cannot run here),
 * filled by the stand-in core in AMapNaviCoreManager.
 */
public class NaviInfo {
    public long pathID;
    public int curSegIdx, curLinkIdx, curPointIdx, maneuverID, routeRemainDist, routeRemainTime, routeRemainLightCount;
    public int segmentRemainDist, segmentRemainTime, driveDist, driveTime;
    public String curRouteName, nextRouteName;
    public Object notAvoidInfo;
}
