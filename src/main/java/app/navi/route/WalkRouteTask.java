/*
 * Runs RideRouteTask's route calculation with the same session, endpoints and strategy, changing
 * only the inherited type field to 3.
 */
package app.navi.route;

import com.amap.api.navi.model.NaviPoi;

/**
 * Calculates a walk route (engine type 3) between two POIs' coordinates.
 */
public class WalkRouteTask extends RideRouteTask {

    public WalkRouteTask(NaviSession session, NaviPoi start, NaviPoi end, int strategy) {
        super(session, start, end, strategy);
        // Assigned after super(...) returns, so this value replaces whatever type the parent
        // constructor left.
        type = 3;
    }
}
