/*
 * Keeps the drive guidance state shared by the engine callbacks. That state is the handler taken
 * from the session at construction, the latest location and parallel-road info, and NaviInfo and
 * InnerNaviInfo objects made once and reused. buildLaneInfos turns the engine's two lane byte
 * arrays into the lane infos the listeners get.
 */
package app.navi.route;

import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.InnerNaviInfo;
import com.amap.api.navi.model.NaviInfo;
import com.autonavi.ae.guide.model.ExitDirectionInfo;
import com.autonavi.ae.pos.LocParallelRoads;

import java.util.ArrayList;
import java.util.List;

/**
 * The drive guidance state the engine callbacks keep: the last location, the engine's navigation
 * infos and what was built from them, and the handler they go out on.
 */
public class GuideObserver {

    public NaviSession session;
    public NaviEventHandler handler;
    public LocParallelRoads parallelRoads;
    public AMapNaviLocation lastLocation;
    public com.autonavi.ae.guide.model.NaviInfo[] engineNaviInfos;
    public ExitDirectionInfo exitDirectionInfo;
    public NaviInfo naviInfo = new NaviInfo();
    public InnerNaviInfo innerNaviInfo = new InnerNaviInfo();

    /**
     * The session's eventHandler is copied once here, so it must already exist; NaviSession builds
     * the handler before this observer.
     */
    public GuideObserver(NaviSession session) {
        this.session = session;
        this.handler = session.eventHandler;
    }

    /** One lane info per lane slot in use (15 marks an unused slot). */
    public static AMapLaneInfo[] buildLaneInfos(byte[] backLanes, byte[] frontLanes, double lat, double lon) {
        List<AMapLaneInfo> lanes = new ArrayList<>();
        // Both arrays are read at the same index, so frontLanes must be at least as long as
        // backLanes. Example: back {1,15,3} gives two infos, (1, front[0]) and (3, front[2]).
        for (int i = 0; i < backLanes.length; i++) {
            if (backLanes[i] != 15) lanes.add(new AMapLaneInfo(backLanes[i], frontLanes[i]));
        }
        return lanes.toArray(new AMapLaneInfo[0]);
    }
}
