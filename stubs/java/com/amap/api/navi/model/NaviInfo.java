package com.amap.api.navi.model;
import android.graphics.Bitmap;

/**
 * Stand-in for a model class of the AMap navigation SDK (its native engine cannot run here): what
 * the navigation code sets and its listeners read; what nobody reads is dropped.
 */
public class NaviInfo {
    public long pathID;
    public int m_CurSegNum, m_Split;
    public AMapNotAvoidInfo notAvoidInfo;
    private int naviType, currentSpeed, pathRetainDistance, pathRetainTime, curStepRetainDistance;
    private String currentRoadName, nextRoadName;

    public int getNaviType() { return naviType; }
    public void setNaviType(int naviType) { this.naviType = naviType; }
    public int getCurrentSpeed() { return currentSpeed; }
    public void setCurrentSpeed(int currentSpeed) { this.currentSpeed = currentSpeed; }
    public int getPathRetainDistance() { return pathRetainDistance; }
    public void setPathRetainDistance(int distance) { this.pathRetainDistance = distance; }
    public int getPathRetainTime() { return pathRetainTime; }
    public void setPathRetainTime(int time) { this.pathRetainTime = time; }
    public int getCurStepRetainDistance() { return curStepRetainDistance; }
    public void setCurStepRetainDistance(int distance) { this.curStepRetainDistance = distance; }
    public int getCurStep() { return m_CurSegNum; }
    public void setCurStep(int step) { this.m_CurSegNum = step; }
    public String getCurrentRoadName() { return currentRoadName; }
    public void setCurrentRoadName(String name) { this.currentRoadName = name; }
    public String getNextRoadName() { return nextRoadName; }
    public void setNextRoadName(String name) { this.nextRoadName = name; }
    /**
     * setCurLink through setExitDirectionInfo drop their values in this stub, unlike the SDK's
     * NaviInfo, which keeps each one.
     */
    public void setCurLink(int link) {}
    public void setCurPoint(int point) {}
    public void setCurStepRetainTime(int time) {}
    public void setRouteRemainLightCount(int count) {}
    public void setIconType(int type) {}
    public void setLimitSpeed(int speed) {}
    public void setIconBitmap(Bitmap bitmap) {}
    public void setExitDirectionInfo(AMapExitDirectionInfo info) {}
}
