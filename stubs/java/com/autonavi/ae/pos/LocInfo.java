package com.autonavi.ae.pos;

/**
 * Stand-in for a data struct of the AMap navigation engine (its native engine cannot run here),
 * filled by the stand-in core in AMapNaviCoreManager.
 */
public class LocInfo {
    public LocMatchInfo[] MatchInfos;
    public float posAcc, speed;
    public double alt;
}
