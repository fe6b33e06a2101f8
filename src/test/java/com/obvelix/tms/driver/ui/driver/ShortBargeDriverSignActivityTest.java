/*
 * Tests the short-barge sign screen for task 1002 from GZ01 to GZ02: signing at the start,
 * reporting arrival at the second station, and a refused arrival call. open() sets the static
 * current task and the vehicle preferences, then starts the screen with the chosen station as its
 * extra. Station flags and task status on the stub are set per test with taskStatus and station,
 * and arrivals() reads the stub's arrival log under its lock so a new entry can be found by its
 * index.
 */
package com.obvelix.tms.driver.ui.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.obvelix.tms.driver.DriverTestBase;
import com.obvelix.tms.driver.TmsService;
import com.obvelix.tms.driver.bean.DriverTask;
import com.obvelix.tms.driver.bean.Station;
import com.obvelix.tms.driver.bean.Vehicle;
import com.obvelix.tms.driver.cloud2.R;
import com.obvelix.tms.driver.ui.DriverDepartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.driver.ui.FenceManager;
import common.util.AppUtils;

public class ShortBargeDriverSignActivityTest extends DriverTestBase {

    /** Task 1002 (short barge GZ01 -> GZ02) at a station, opened the way the task list opens its sign screen. */
    private static ShortBargeDriverSignActivity open(int stationIndex) {
        DriverTask task = task("VN0001002");
        FenceManager.currentTask = task;
        AppUtils.putValue(context(), "vehicleNoCode", task.getVehicleNoCode());
        AppUtils.putValue(context(), "vehicleNoId", task.getVehicleNoId());
        Intent intent = new Intent(context(), ShortBargeDriverSignActivity.class)
                .putExtra(Station.class.getSimpleName(), task.getStationList().get(stationIndex));
        return Robolectric.buildActivity(ShortBargeDriverSignActivity.class, intent).setup().get();
    }

    private static int arrivals() {
        synchronized (server.state) {
            return server.state.arrivals.size();
        }
    }

    @Test
    public void signsAtTheStartThenReportsArrivalThroughTheRouter() {
        taskStatus(1002, 1);
        station(1002, 0, 0, 0);
        station(1002, 1, 0, 0);
        ShortBargeDriverSignActivity sign = open(0);
        assertEquals("广州白云转运中心", sign.txtStation.getText().toString());
        assertEquals(str(R.string.txt_start_station), sign.txtStationLabel.getText().toString());
        assertEquals(str(R.string.btn_sign), sign.btnConfirm.getText().toString());
        // Waits until the route line has been drawn on the map.
        waitFor(() -> !sign.aMap.lines.isEmpty());

        // A fix near the start station moves the camera there and leaves the sign button enabled.
        fix(23.276, 113.329);
        assertEquals(23.276, sign.aMap.camera.target.latitude, 1e-9);
        assertTrue(sign.btnConfirm.isEnabled());
        sign.btnConfirm.performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // another vehicle picked, then the picker confirmed without a row: the one picked stays
        sheet.findViewById(R.id.txt_vehicle_no).performClick();
        Intent pick = shadowOf(sign).getNextStartedActivityForResult().intent;
        Vehicle other = new Vehicle();
        other.vehicleNo = "粤A12345";
        // The first result picks another vehicle; the second carries no Vehicle extra and leaves
        // that pick in place.
        shadowOf(sign).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("Vehicle", other));
        shadowOf(sign).receiveResult(pick, Activity.RESULT_OK, new Intent());
        sheet.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> str(R.string.msg_sign_success).equals(toast()));
        // Signing marks station 0 as arrived and saves the picked plate on the task.
        assertEquals(1, serverStation(1002, 0).get("arrived").getAsInt());
        synchronized (server.state) {
            assertEquals("粤A12345", server.state.task(1002).get("vehiclePlateNo").getAsString());
        }
        // lineType 1: the service runs and the depart screen opens.
        assertEquals(TmsService.class.getName(), shadowOf(sign.getApplication()).getNextStartedService().getComponent().getClassName());
        Intent depart = nextStarted(sign);
        assertEquals(DriverDepartActivity.class.getName(), depart.getComponent().getClassName());
        assertEquals(5002, depart.getIntExtra("vehicleNoId", 0));
        assertEquals("GZ01", depart.getStringExtra("warehouseCode"));
        assertTrue(sign.isFinishing());

        // The start is arrived for the arrival leg, and GZ02 is stored as the station picked for
        // the vehicle code, which the arrival must clear.
        station(1002, 0, 1, 1);
        AppUtils.putValue(context(), "VN0001002", "GZ02");
        // Counted first, so the new arrival is the entry at this index.
        int before = arrivals();
        ShortBargeDriverSignActivity arrive = open(1);
        assertEquals(str(R.string.btn_arrive), arrive.btnConfirm.getText().toString());
        // A fix at the second station, from where arrival is reported.
        fix(23.129, 113.34);
        arrive.btnConfirm.performClick();
        waitFor(() -> str(R.string.msg_arrival_success).equals(toast()));
        JsonObject recorded;
        synchronized (server.state) {
            assertEquals(before + 1, server.state.arrivals.size());
            recorded = server.state.arrivals.get(before);
        }
        assertEquals(5002, recorded.get("vehicleNoId").getAsInt());
        // The arrival carries the destination's address number and its organisation number.
        assertEquals("GZ02", recorded.get("receiveAddressNo").getAsString());
        assertEquals("ORG-GZ02", recorded.get("receiveOrgNo").getAsString());
        assertEquals(1, serverStation(1002, 1).get("arrived").getAsInt());
        // lineType 3: the station picked for the vehicle is cleared and the service stops.
        assertEquals("", AppUtils.getString(context(), "VN0001002"));
        assertEquals(TmsService.class.getName(), shadowOf(arrive.getApplication()).getNextStoppedService().getComponent().getClassName());
        assertTrue(arrive.isFinishing());
    }

    @Test
    public void aRefusedRouterCallShowsItsMessageAndKeepsTheScreen() {
        taskStatus(1002, 2);
        station(1002, 0, 1, 1);
        station(1002, 1, 0, 0);
        // An invalid token makes the stub refuse the router call: its message is toasted, no
        // arrival is recorded and the station stays unarrived.
        AppUtils.putValue(context(), "token", "dead-ticket");
        int before = arrivals();
        ShortBargeDriverSignActivity arrive = open(1);
        fix(23.129, 113.34);
        arrive.btnConfirm.performClick();
        waitFor(() -> "token无效或已过期".equals(toast()));
        assertEquals(before, arrivals());
        assertEquals(0, serverStation(1002, 1).get("arrived").getAsInt());
        // a failed route search answers with no result, only its code
        arrive.routeSearchListener.onDriveRouteSearched(null, 1802);
        assertEquals("1802", toast());
        // Neither error closes the screen.
        assertFalse(arrive.isFinishing());
    }
}
