package com.amap.api.navi.model;
import android.graphics.Bitmap;

/**
 * Stand-in for a model class of the AMap navigation SDK (its native engine cannot run here): what
 * the navigation code sets and its listeners read; what nobody reads is dropped.
 */
public class InnerNaviInfo {
    /**
     * Every setter here drops its value in this stub, unlike the SDK's InnerNaviInfo.
     */
    public void setPathRetainDistance(int distance) {}
    public void setPathRetainTime(int time) {}
    public void setPathId(long pathId) {}
    public void setCurStep(int step) {}
    public void setCurLink(int link) {}
    public void setDriveDist(int distance) {}
    public void setDriveTime(int time) {}
    public void setInnerNaviInfo(NaviInfo info) {}
    public void setTravelRealPathLength(int length) {}
    public void setTravelDrivedRealLength(int length) {}
    public void setExitDirectionInfo(AMapExitDirectionInfo info) {}
    public void setCrossIconBitmap(Bitmap bitmap) {}
    public void setIconBitmap(Bitmap bitmap) {}
    public void setCrossIconType(int type) {}
}
