/*
 * Runs on the main looper, so every event reaches the listeners on the main thread whatever thread
 * posted it. handleMessage picks the listener call by msg.what and casts msg.obj to that call's
 * type. Plain AMapNaviListener calls go to every registered listener, inner calls only to those
 * that also implement MyNaviListener, and aimless calls to the separate aimless list. A failing
 * cast or listener is caught and logged with the message code, and the remaining listeners for
 * that message are then skipped.
 */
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

    /**
     * Copy-on-write lists let a listener add or remove listeners during dispatch; each loop keeps
     * going over the snapshot it started with.
     */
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
        // msg.obj is read once and each case casts it to its own type. A wrong type raises
        // ClassCastException, which the catch below logs.
        Object obj = msg.obj;
        try {
            switch (msg.what) {
                case 1: each(l -> l.onNaviInfoUpdate((NaviInfo) obj)); break;
                case 2: each(l -> l.showCross((AMapNaviCross) obj)); break;
                case 3: each(AMapNaviListener::hideCross); break;
                // The first and second fields are byte arrays and the third is the built lane
                // infos, passed in the order showLaneInfo takes them.
                case 4: GuideData.Holder lanes = (GuideData.Holder) obj;
                    each(l -> l.showLaneInfo((AMapLaneInfo[]) lanes.third, (byte[]) lanes.first, (byte[]) lanes.second)); break;
                case 5: each(AMapNaviListener::hideLaneInfo); break;
                // The road type is read once before dispatch, so navigation and parallel-road
                // listeners all get the same value.
                case 6: int type = ((LocParallelRoads) obj).type;
                    each(l -> l.notifyParallelRoad(type));
                    // Parallel-road listeners are a separate list and are told only after all
                    // navigation listeners.
                    for (ParallelRoadListener l : parallelRoadListeners) l.notifyParallelRoad(type);
                    break;
                case 8: each(l -> l.onServiceAreaUpdate((AMapServiceAreaInfo[]) obj)); break;
                // A payload of 1 ends the emulated drive and any other value is an arrival: 1
                // calls onEndEmulatorNavi, 0 calls onArriveDestination. A null payload throws on
                // unboxing and is logged.
                case 9: each((Integer) obj == 1 ? AMapNaviListener::onEndEmulatorNavi : AMapNaviListener::onArriveDestination); break;
                case 10: each(l -> l.onArrivedWayPoint((Integer) obj)); break;
                case 11: each(l -> l.updateCameraInfo((AMapNaviCameraInfo[]) obj)); break;
                // The text's type travels in arg1 and the text itself in obj.
                case 17: each(l -> l.onGetNavigationText(msg.arg1, (String) obj)); break;
                // Messages 18 to 20 reach the navigation listeners first and then the aimless-mode
                // listeners.
                case 18: each(l -> l.OnUpdateTrafficFacility((AMapNaviTrafficFacilityInfo[]) obj));
                    aimless(l -> l.onUpdateTrafficFacility((AMapNaviTrafficFacilityInfo[]) obj)); break;
                case 19: each(l -> l.updateAimlessModeStatistics((AimLessModeStat) obj));
                    aimless(l -> l.updateAimlessModeStatistics((AimLessModeStat) obj)); break;
                case 20: each(l -> l.updateAimlessModeCongestionInfo((AimLessModeCongestionInfo) obj));
                    aimless(l -> l.updateAimlessModeCongestionInfo((AimLessModeCongestionInfo) obj)); break;
                case 22: each(l -> l.onLocationChange((AMapNaviLocation) obj)); break;
                case 23: each(l -> l.onPlayRing((Integer) obj)); break;
                case 24: each(l -> l.showModeCross((AMapModelCross) obj)); break;
                case 25: each(AMapNaviListener::hideModeCross); break;
                case 26: each(l -> l.onStartNavi((Integer) obj)); break;
                case 27: inner(l -> l.onInnerNaviInfoUpdate((InnerNaviInfo) obj)); break;
                case 28: each(l -> l.onCalculateRouteSuccess((int[]) obj)); break;
                case 29: each(l -> l.onCalculateRouteFailure((Integer) obj)); break;
                case 30: each(AMapNaviListener::onReCalculateRouteForYaw); break;
                case 31: each(AMapNaviListener::onReCalculateRouteForTrafficJam); break;
                case 35: each(l -> l.onGpsOpenStatus((Boolean) obj)); break;
                // The flag is saved before dispatch, so it holds the last weak-GPS state even if a
                // listener then throws.
                case 36: statusFlag = (Boolean) obj;
                    each(l -> l.onGpsSignalWeak(statusFlag)); break;
                // Interval cameras arrive as two camera infos in first and second and an Integer
                // in third.
                case 37: GuideData.Holder cameras = (GuideData.Holder) obj;
                    each(l -> l.updateIntervalCameraInfo((AMapNaviCameraInfo) cameras.first, (AMapNaviCameraInfo) cameras.second,
                            (Integer) cameras.third));
                    break;
                case 38: inner(MyNaviListener::onStopNavi); break;
                case 39: each(l -> l.showLaneInfo((AMapLaneInfo) obj)); break;
                case 40: each(l -> l.onCalculateRouteSuccess((AMapCalcRouteResult) obj)); break;
                case 41: each(l -> l.onCalculateRouteFailure((AMapCalcRouteResult) obj)); break;
                case 42: inner(l -> l.onUpdateTmcStatus((NaviCongestionInfo) obj)); break;
                case 43: inner(l -> l.onSelectRouteId((Integer) obj)); break;
                case 44: each(l -> l.onNaviRouteNotify((AMapNaviRouteNotifyData) obj)); break;
                case 47: inner(l -> l.updateBackupPath((NaviPath[]) obj)); break;
                // The suggestion's fields are read by key from the Bundle; a missing key gives 0
                // for the longs and int and null for the road name.
                case 50: Bundle bundle = (Bundle) obj;
                    inner(l -> l.onSuggestChangePath(bundle.getLong("newpathid"), bundle.getLong("oldpathid"), bundle.getInt("reason"),
                            bundle.getString("roadName")));
                    break;
                // Message 60 carries an array of inner infos, where message 27 carries a single
                // one.
                case 60: inner(l -> l.onInnerNaviInfoUpdate((InnerNaviInfo[]) obj)); break;
                case 61: inner(MyNaviListener::onUpdateNaviPath); break;
                case 63: each(AMapNaviListener::onTrafficStatusUpdate); break;
                case 64: aimless(l -> l.onUpdateAimlessModeElecCameraInfo((AMapNaviTrafficFacilityInfo[]) obj)); break;
                // Codes with no case, such as 7, are ignored.
                default: break;
            }
        } catch (Throwable e) {
            ErrorLogger.report(e, "NaviEventHandler", "handleMessage " + msg.what);
        }
    }

    /**
     * Listeners are called in registration order, and the first throw ends the loop.
     */
    private void each(Consumer<AMapNaviListener> call) {
        for (AMapNaviListener l : naviListeners) call.accept(l);
    }

    /**
     * The navigation list is filtered with instanceof, so a MyNaviListener only needs to be added
     * to naviListeners to get inner events.
     */
    private void inner(Consumer<MyNaviListener> call) {
        for (AMapNaviListener l : naviListeners) if (l instanceof MyNaviListener) call.accept((MyNaviListener) l);
    }

    /**
     * Reads only aimlessModeListeners; navigation listeners get aimless events through each, where
     * a case calls both.
     */
    private void aimless(Consumer<AimlessModeListener> call) {
        for (AimlessModeListener l : aimlessModeListeners) call.accept(l);
    }
}
