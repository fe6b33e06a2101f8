package com.autonavi.ae.guide.model;

/**
 * Stand-in for a data struct of the AMap navigation engine (its native engine cannot run here),
 * filled by the stand-in core in AMapNaviCoreManager.
 */
public class ManeuverInfo {
    public int type, maneuverID;
    public byte[] dataBuf;
}
