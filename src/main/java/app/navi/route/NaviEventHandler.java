package app.navi.route;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AimlessModeListener;
import com.amap.api.navi.MyNaviListener;
import com.amap.api.navi.ParallelRoadListener;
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
import com.amap.api.navi.model.InnerNaviInfo;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviPath;
import com.autonavi.ae.guide.model.NaviCongestionInfo;
import com.autonavi.ae.pos.LocParallelRoads;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * Hands the navigation events, posted by message code from the engine observers, to the
 * registered listeners on the main thread.
 */
public class NaviEventHandler extends Handler {

    public final List<AMapNaviListener> naviListeners = new CopyOnWriteArrayList<>();
    public final List<AimlessModeListener> aimlessModeListeners = new CopyOnWriteArrayList<>();
    public final List<ParallelRoadListener> parallelRoadListeners = new CopyOnWriteArrayList<>();
    /** The last weak-GPS state sent (message 36). */
    public boolean statusFlag;

    public NaviEventHandler() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        Object o = msg.obj;
        try {
            switch (msg.what) {
                case 1: each(l -> l.onNaviInfoUpdate((NaviInfo) o)); break;
                case 2: each(l -> l.showCross((AMapNaviCross) o)); break;
                case 3: each(AMapNaviListener::hideCross); break;
                case 4: GuideData.Holder lanes = (GuideData.Holder) o;
                    each(l -> l.showLaneInfo((AMapLaneInfo[]) lanes.third, (byte[]) lanes.first, (byte[]) lanes.second)); break;
                case 5: each(AMapNaviListener::hideLaneInfo); break;
                case 6: int type = ((LocParallelRoads) o).type;
                    each(l -> l.notifyParallelRoad(type));
                    for (ParallelRoadListener l : parallelRoadListeners) l.notifyParallelRoad(type);
                    break;
                case 8: each(l -> l.onServiceAreaUpdate((AMapServiceAreaInfo[]) o)); break;
                case 9: each((Integer) o == 1 ? AMapNaviListener::onEndEmulatorNavi : AMapNaviListener::onArriveDestination); break;
                case 10: each(l -> l.onArrivedWayPoint((Integer) o)); break;
                case 11: each(l -> l.updateCameraInfo((AMapNaviCameraInfo[]) o)); break;
                case 17: each(l -> l.onGetNavigationText(msg.arg1, (String) o)); break;
                case 18: each(l -> l.OnUpdateTrafficFacility((AMapNaviTrafficFacilityInfo[]) o));
                    aimless(l -> l.onUpdateTrafficFacility((AMapNaviTrafficFacilityInfo[]) o)); break;
                case 19: each(l -> l.updateAimlessModeStatistics((AimLessModeStat) o));
                    aimless(l -> l.updateAimlessModeStatistics((AimLessModeStat) o)); break;
                case 20: each(l -> l.updateAimlessModeCongestionInfo((AimLessModeCongestionInfo) o));
                    aimless(l -> l.updateAimlessModeCongestionInfo((AimLessModeCongestionInfo) o)); break;
                case 22: each(l -> l.onLocationChange((AMapNaviLocation) o)); break;
                case 23: each(l -> l.onPlayRing((Integer) o)); break;
                case 24: each(l -> l.showModeCross((AMapModelCross) o)); break;
                case 25: each(AMapNaviListener::hideModeCross); break;
                case 26: each(l -> l.onStartNavi((Integer) o)); break;
                case 27: inner(l -> l.onInnerNaviInfoUpdate((InnerNaviInfo) o)); break;
                case 28: each(l -> l.onCalculateRouteSuccess((int[]) o)); break;
                case 29: each(l -> l.onCalculateRouteFailure((Integer) o)); break;
                case 30: each(AMapNaviListener::onReCalculateRouteForYaw); break;
                case 31: each(AMapNaviListener::onReCalculateRouteForTrafficJam); break;
                case 35: each(l -> l.onGpsOpenStatus((Boolean) o)); break;
                case 36: statusFlag = (Boolean) o;
                    each(l -> l.onGpsSignalWeak(statusFlag)); break;
                case 37: GuideData.Holder cameras = (GuideData.Holder) o;
                    each(l -> l.updateIntervalCameraInfo((AMapNaviCameraInfo) cameras.first, (AMapNaviCameraInfo) cameras.second,
                            (Integer) cameras.third));
                    break;
                case 38: inner(MyNaviListener::onStopNavi); break;
                case 39: each(l -> l.showLaneInfo((AMapLaneInfo) o)); break;
                case 40: each(l -> l.onCalculateRouteSuccess((AMapCalcRouteResult) o)); break;
                case 41: each(l -> l.onCalculateRouteFailure((AMapCalcRouteResult) o)); break;
                case 42: inner(l -> l.onUpdateTmcStatus((NaviCongestionInfo) o)); break;
                case 43: inner(l -> l.onSelectRouteId((Integer) o)); break;
                case 44: each(l -> l.onNaviRouteNotify((AMapNaviRouteNotifyData) o)); break;
                case 47: inner(l -> l.updateBackupPath((NaviPath[]) o)); break;
                case 50: Bundle b = (Bundle) o;
                    inner(l -> l.onSuggestChangePath(b.getLong("newpathid"), b.getLong("oldpathid"), b.getInt("reason"),
                            b.getString("roadName")));
                    break;
                case 60: inner(l -> l.onInnerNaviInfoUpdate((InnerNaviInfo[]) o)); break;
                case 61: inner(MyNaviListener::onUpdateNaviPath); break;
                case 63: each(AMapNaviListener::onTrafficStatusUpdate); break;
                case 64: aimless(l -> l.onUpdateAimlessModeElecCameraInfo((AMapNaviTrafficFacilityInfo[]) o)); break;
                default: break;
            }
        } catch (Throwable e) {
            ErrorLogger.report(e, "NaviEventHandler", "handleMessage " + msg.what);
        }
    }

    private void each(Consumer<AMapNaviListener> call) {
        for (AMapNaviListener l : naviListeners) call.accept(l);
    }

    private void inner(Consumer<MyNaviListener> call) {
        for (AMapNaviListener l : naviListeners) if (l instanceof MyNaviListener) call.accept((MyNaviListener) l);
    }

    private void aimless(Consumer<AimlessModeListener> call) {
        for (AimlessModeListener l : aimlessModeListeners) call.accept(l);
    }
}
