package com.autonavi.ae.pos;

/**
 * Stand-in for a data struct of the AMap navigation engine (its native engine cannot run here),
 * filled by the stand-in core in AMapNaviCoreManager.
 */
public class LocMatchInfo {
    /** Position in units of 1/3,600,000 degree. */
    public static class Pos {
        public int lat, lon;
    }

    public final Pos stPos = new Pos();
    public float course;
    public int segmCur, linkCur, posCur, isOnGuideRoad;
}
