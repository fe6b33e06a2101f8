/*
 * A Runnable, so the request can run on another thread. run hands the POIs' coordinates to the
 * session's core as a travel route of the given type and strategy. A null POI is sent as a null
 * point.
 */
package app.navi.route;

import com.amap.api.navi.model.NaviPoi;

/**
 * Calculates a ride route (engine type 2) between two POIs' coordinates.
 */
public class RideRouteTask implements Runnable {

    public final NaviSession session;
    public final NaviPoi start, end;
    public final int strategy;
    /**
     * Protected and non-final, so a subclass can ask for another travel type, such as 3 as
     * calcWalkRoute uses.
     */
    protected int type = 2;

    public RideRouteTask(NaviSession session, NaviPoi start, NaviPoi end, int strategy) {
        this.session = session;
        this.start = start;
        this.end = end;
        this.strategy = strategy;
    }

    @Override
    public void run() {
        session.coreManager.calculateTravelRoute(type, NaviSession.toCorePoiInfo(start == null ? null : start.getCoordinate(), 0),
                NaviSession.toCorePoiInfo(end == null ? null : end.getCoordinate(), 0), strategy);
    }
}
