/*
 * Drives AMapNaviImpl end to end through one Events listener, which records every callback in
 * volatile fields and copy-on-write lists, since callbacks can come on other threads; tests poll
 * them with waitFor. start clears AliTts's spoken log and builds a fresh navi for each test, and
 * destroy releases it. driveRoute is the shared first step: it asks for the A to B drive route and
 * waits for both success callbacks.
 */
package app.navi.route;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.os.Looper;

import com.alibaba.mit.alitts.AliTts;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.obvelix.tms.driver.AppTestBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import common.util.AppUtils;

/**
 * The navigation facade, through AMapNaviImpl and the stand-in engine. The route from A to B
 * lies south and west of (0, 0) and is 2187 m long (haversine).
 */
public class AMapNaviImplTest extends AppTestBase {

    /**
     * A and B are 0.0157 degrees of latitude and 0.0144 degrees of longitude apart.
     */
    static final NaviLatLng A = new NaviLatLng(-34.6037, -58.3816), B = new NaviLatLng(-34.5880, -58.3960);

    AMapNaviImpl navi;
    Events events = new Events();

    static class Events implements AMapNaviListener {
        /**
         * Both overloads of each callback are recorded, so a test can check that the result-object
         * and the id/code forms agree.
         */
        volatile AMapCalcRouteResult success, failure;
        volatile int[] routeIds;
        /**
         * -1 means no failure code has arrived yet, which is what the waits test against.
         */
        volatile int failureCode = -1;
        volatile boolean emulatorEnded, arrived;
        final List<NaviLatLng> locations = new CopyOnWriteArrayList<>();
        final List<Integer> remaining = new CopyOnWriteArrayList<>();

        @Override public void onCalculateRouteSuccess(AMapCalcRouteResult result) { success = result; }
        @Override public void onCalculateRouteSuccess(int[] ids) { routeIds = ids; }
        @Override public void onCalculateRouteFailure(AMapCalcRouteResult result) { failure = result; }
        @Override public void onCalculateRouteFailure(int code) { failureCode = code; }
        @Override public void onLocationChange(AMapNaviLocation location) { locations.add(location.getCoord()); }
        @Override public void onNaviInfoUpdate(NaviInfo info) { remaining.add(info.getPathRetainDistance()); }
        @Override public void onEndEmulatorNavi() { emulatorEnded = true; }
        @Override public void onArriveDestination() { arrived = true; }
    }

    @Before
    public void start() {
        AliTts.d().spoken.clear();
        navi = new AMapNaviImpl(context());
        navi.addAMapNaviListener(events);
    }

    @After
    public void destroy() {
        navi.destroy();
    }

    private void driveRoute() {
        assertTrue(navi.calculateDriveRoute(Collections.singletonList(A), Collections.singletonList(B), 0));
        waitFor(() -> events.success != null && events.routeIds != null);
    }

    private static Location fix(NaviLatLng point) {
        Location location = new Location("gps");
        location.setLatitude(point.getLatitude());
        location.setLongitude(point.getLongitude());
        return location;
    }

    @Test
    public void driveRouteIsTheStraightLineWithItsHaversineLength() {
        driveRoute();
        // The single computed route comes back with id 12.
        assertArrayEquals(new int[] {12}, events.routeIds);
        AMapNaviPath path = navi.getNaviPath();
        assertEquals(2187, path.getAllLength());
        // 2187 m in 131 s is about 16.7 m/s, roughly 60 km/h.
        assertEquals(131, path.getAllTime());
        assertEquals(A.toString(), path.getStartPoint().toString());
        // centre of the bounds, right for southern and western coordinates
        assertEquals(-34.59585, path.getCenterForPath().getLatitude(), 1e-9);
        // Longitude is (-58.3816 + -58.3960) / 2 = -58.3888, just as latitude is (-34.6037 +
        // -34.5880) / 2 = -34.59585.
        assertEquals(-58.3888, path.getCenterForPath().getLongitude(), 1e-9);
    }

    @Test
    public void rideAndWalkRoutesGoThroughTheTravelEngine() {
        assertTrue(navi.calculateRideRoute(A, B));
        waitFor(() -> events.success != null);
        // Riding is engine type 2 and walking 1; 2187 m in 525 s is about 15 km/h, and in 1575 s
        // about 5 km/h.
        assertEquals(2, navi.getEngineType());
        assertEquals(2187, navi.getNaviPath().getAllLength());
        assertEquals(525, navi.getNaviPath().getAllTime());

        // Cleared so that the next wait sees only the walk result.
        events.success = null;
        assertTrue(navi.calculateWalkRoute(A, B));
        waitFor(() -> events.success != null);
        assertEquals(1, navi.getEngineType());
        assertEquals(1575, navi.getNaviPath().getAllTime());
    }

    @Test
    public void badPointsFailWithTheirErrorCode() {
        // Latitude 91 is out of range: the call returns false, and the failure still arrives
        // through both callbacks with code 3.
        assertFalse(navi.calculateDriveRoute(Collections.singletonList(new NaviLatLng(91, 0)), Collections.singletonList(B), 0));
        waitFor(() -> events.failure != null && events.failureCode != -1);
        assertEquals(3, events.failure.getErrorCode());
        assertEquals(3, events.failureCode);

        events.failure = null;
        // Longitude 200 is out of range, so walking reports code 6; success stays null because no
        // route in this test succeeded.
        assertFalse(navi.calculateWalkRoute(A, new NaviLatLng(0, 200)));
        waitFor(() -> events.failure != null);
        assertEquals(6, events.failure.getErrorCode());
        assertEquals(null, events.success);
    }

    @Test
    public void emulatedDriveReportsAndSpeaksItsWayToTheEnd() {
        navi.setUseInnerVoice(true);
        navi.setEmulatorNaviSpeed(120);
        driveRoute();
        assertTrue(navi.startNavi(2));
        // Type 2 while emulating, 1 for GPS navigation, and -1 once navigation has ended.
        assertEquals(2, navi.getNaviType());
        waitFor(() -> events.emulatorEnded);
        assertEquals(-1, navi.getNaviType());
        assertTrue(events.locations.size() > 10);
        // The last reported location is B, and the last remaining distance is 0.
        assertEquals(B.getLatitude(), events.locations.get(events.locations.size() - 1).getLatitude(), 1e-6);
        assertEquals(Integer.valueOf(0), events.remaining.get(events.remaining.size() - 1));
        waitFor(() -> AliTts.d().spoken.size() == 3);
        // Three announcements: the start, with 2187 m rounded to 2.2 km, the 100 m warning, and
        // the arrival.
        assertEquals("[开始导航，全程2.2公里, 前方100米到达目的地, 到达目的地，本次导航结束]", AliTts.d().spoken.toString());
    }

    @Test
    public void speechIsOffWhenItsEngineFailsToStart() {
        // a device id kept as a number: reading it as text throws
        AppUtils.putInt(context(), "device_id", 7);
        // With device_id stored as a number, the speech setup fails, so the text given here must
        // not be spoken and aliTtsEnabled must be false.
        TtsController tts = new TtsController(context());
        tts.onGetNavigationText(1, "前方100米到达目的地");
        tts.onStopNavi();
        assertFalse(tts.aliTtsEnabled);
        assertTrue(AliTts.d().spoken.isEmpty());
    }

    @Test
    public void gpsNavigationFollowsExternalFixesAndStops() {
        navi.setIsUseExtraGPSData(true);
        driveRoute();
        assertTrue(navi.startNavi(1));
        // Midpoint of A and B: about half the route, 1094 of 2187 m, should remain, within 1 m.
        navi.setExtraGPSData(fix(new NaviLatLng((A.getLatitude() + B.getLatitude()) / 2, (A.getLongitude() + B.getLongitude()) / 2)));
        waitFor(() -> !events.remaining.isEmpty());
        assertEquals(1094, events.remaining.get(0), 1);

        // After stopNavi, a fix at B must not count as arrival; idling the main looper first runs
        // any callbacks already posted.
        navi.stopNavi();
        assertEquals(-1, navi.getNaviType());
        navi.setExtraGPSData(fix(B));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(events.arrived);

        // After restarting GPS navigation, the same fix at B does trigger arrival, which also ends
        // navigation (type -1).
        assertTrue(navi.startNavi(1));
        navi.setExtraGPSData(fix(B));
        waitFor(() -> events.arrived);
        assertEquals(-1, navi.getNaviType());
    }
}
