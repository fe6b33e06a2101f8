/*
 * Builds a navigation, computes a drive route between two fixed points, and starts the navigation
 * from the route-success callback. Each callback prints what it receives. The test thread pumps
 * the main looper through `waitFor` until the emulated-drive-end callback sets `ended`. It then
 * prints what the voice engine received and destroys the navigation.
 */
package app.navi.route;

import static java.util.Collections.singletonList;

import com.alibaba.mit.alitts.AliTts;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.obvelix.tms.driver.AppTestBase;

import org.junit.Test;

/**
 * README example (mvn -q test -Dtest=NaviExample): a drive route between two points, then an
 * emulated drive along it with the voice on; prints the callbacks.
 */
public class NaviExample extends AppTestBase {

    /**
     * Set from a callback and read by the `waitFor` loop on the test thread; `volatile` makes the
     * write visible there.
     */
    volatile boolean ended;

    @Test
    public void run() {
        AMapNaviImpl navi = new AMapNaviImpl(context());
        navi.addAMapNaviListener(new AMapNaviListener() {
            @Override
            public void onCalculateRouteSuccess(AMapCalcRouteResult result) {
                // Read from the navigation, not from `result`, since the route is only calculated
                // at this point.
                AMapNaviPath path = navi.getNaviPath();
                System.out.println("route " + result.getRouteid()[0] + ": " + path.getAllLength() + " m, " + path.getAllTime() + " s");
                // Navigation starts only after a route exists; starting it from the success
                // callback keeps that order.
                navi.startNavi(2);
            }

            @Override
            public void onCalculateRouteFailure(AMapCalcRouteResult result) {
                System.out.println("no route: error " + result.getErrorCode() + " " + result.getErrorDescription());
            }

            @Override
            public void onStartNavi(int type) {
                System.out.println("navigation started, type " + type);
            }

            @Override
            public void onLocationChange(AMapNaviLocation location) {
                System.out.println("at " + location.getCoord() + ", " + location.getSpeed() + " km/h");
            }

            @Override
            public void onNaviInfoUpdate(NaviInfo info) {
                System.out.println("  " + info.getPathRetainDistance() + " m, " + info.getPathRetainTime() + " s to go");
            }

            @Override
            public void onGetNavigationText(int type, String text) {
                System.out.println("says: " + text);
            }

            @Override
            public void onEndEmulatorNavi() {
                System.out.println("emulated drive ended");
                ended = true;
            }
        });
        navi.setUseInnerVoice(true);
        navi.setEmulatorNaviSpeed(120);
        // A single start point and a single end point.
        navi.calculateDriveRoute(singletonList(new NaviLatLng(39.9087, 116.3975)), singletonList(new NaviLatLng(39.9163, 116.3972)), 0);
        // `waitFor` fails after 10 s, so the whole emulated drive has to end within that time.
        waitFor(() -> ended);
        System.out.println("voice engine got: " + AliTts.d().spoken);
        // Released after the drive ends so no navigation work carries into the next test.
        navi.destroy();
    }
}
