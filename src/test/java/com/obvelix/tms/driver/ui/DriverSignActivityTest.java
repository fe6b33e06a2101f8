/*
 * Drives DriverSignActivity against the test server: a driver signs in at the start station or
 * reports arrival at a later stop. Tests seed station state for task 1001, open the screen for one
 * station and move fixes in and out of its fence, then confirm through the sign sheet or directly.
 * They then check the server's arrived flag and the service and depart screen started next, or the
 * toast and open screen left by a refusal. Station and vehicle pickers are built from captured
 * intents and their results fed back, and fixtures a test changes are put back in finally blocks.
 */
package com.obvelix.tms.driver.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obvelix.tms.driver.DriverTestBase;
import com.obvelix.tms.driver.TmsService;
import com.obvelix.tms.driver.bean.DriverTask;
import com.obvelix.tms.driver.bean.Station;
import com.obvelix.tms.driver.cloud2.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import app.driver.ui.FenceManager;
import common.util.AppUtils;

public class DriverSignActivityTest extends DriverTestBase {

    private static void idle() {
        // Runs posted main-thread work, such as showing a dialog or a queued start, before the
        // next lookup.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Task 1001's sign screen for a station, as the task list opens it. */
    private static DriverSignActivity signScreen(int stationIndex) {
        DriverTask task = task("VN0001001");
        return openSign(task, task.getStationList().get(stationIndex));
    }

    private static Dialog openSignSheet(DriverSignActivity activity) {
        // The confirm button opens a sheet instead of signing; idling lets the sheet show so that
        // getLatestDialog returns it.
        activity.btnConfirm.performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void signsInAtTheStartStationInsideItsFence() {
        station(1001, 0, 0, 0);
        DriverSignActivity activity = signScreen(0);

        assertEquals("广州白云转运中心", activity.txtStation.getText().toString());
        assertEquals(str(R.string.txt_start_station), activity.txtStationLabel.getText().toString());
        assertEquals(str(R.string.btn_sign), activity.btnConfirm.getText().toString());
        // Signing stays disabled until a fix lands inside the station's fence, and the route line
        // is drawn once the station loads.
        assertFalse(activity.btnConfirm.isEnabled());
        waitFor(() -> !activity.aMap.lines.isEmpty());

        fix(23.275, 113.328);
        // A fix also moves the map camera onto it.
        assertEquals(23.275, activity.aMap.camera.target.latitude, 1e-9);
        assertTrue(activity.btnConfirm.isEnabled());

        Dialog sheet = openSignSheet(activity);
        assertEquals("粤A12345", ((TextView) sheet.findViewById(R.id.txt_vehicle_no)).getText().toString());
        sheet.findViewById(R.id.btn_confirm).performClick();
        // The sheet's own confirm sends the sign-in. On success the server sets arrived to 1,
        // TmsService starts, and the depart screen opens with vehicle 5001 and the GZ01 station
        // before this screen finishes.
        waitFor(() -> str(R.string.msg_sign_success).equals(toast()));

        assertEquals(1, serverStation(1001, 0).get("arrived").getAsInt());
        assertEquals(TmsService.class.getName(), shadowOf(activity.getApplication()).getNextStartedService().getComponent().getClassName());
        Intent depart = nextStarted(activity);
        assertEquals(DriverDepartActivity.class.getName(), depart.getComponent().getClassName());
        assertEquals(5001, depart.getIntExtra("vehicleNoId", 0));
        assertEquals("GZ01", ((Station) depart.getSerializableExtra("Station")).getWarehouseCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingTheFenceDisablesTheButton() {
        station(1001, 0, 0, 0);
        DriverSignActivity activity = signScreen(0);
        fix(23.275, 113.328);
        assertTrue(activity.btnConfirm.isEnabled());
        // 23.1, 113.1 lies outside the start fence, so the button is disabled again.
        fix(23.1, 113.1);
        assertFalse(activity.btnConfirm.isEnabled());
    }

    @Test
    public void signRefusedByTheServerKeepsTheScreen() {
        station(1001, 0, 0, 0);
        DriverSignActivity activity = signScreen(0);
        // The screen opened on an unarrived station, then the server is switched to arrived. The
        // sign-in is refused with 已签到 and no service starts.
        station(1001, 0, 1, 0);
        fix(23.275, 113.328);
        openSignSheet(activity).findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> "已签到".equals(toast()));
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity.getApplication()).getNextStartedService());
    }

    @Test
    public void withoutTheTaskDetailNothingIsSent() {
        station(1001, 0, 0, 0);
        DriverTask task = task("VN0001001");
        // A vehicle code that matches no task makes the detail lookup fail. Confirming then only
        // shows msg_task_null, and arrived stays 0 on the server.
        AppUtils.putValue(context(), "vehicleNoCode", "VN9999999");
        Intent intent = new Intent(context(), DriverSignActivity.class).putExtra("Station", task.getStationList().get(0));
        FenceManager.currentTask = task;
        DriverSignActivity activity = Robolectric.buildActivity(DriverSignActivity.class, intent).setup().get();
        waitFor(() -> "未找到该车次的任务".equals(toast()));
        fix(23.275, 113.328);
        openSignSheet(activity).findViewById(R.id.btn_confirm).performClick();
        assertEquals(str(R.string.msg_task_null), toast());
        assertEquals(0, serverStation(1001, 0).get("arrived").getAsInt());
    }

    @Test
    public void reportsArrivalAtAStopAndGoesOnToDepart() {
        station(1001, 0, 1, 1);
        station(1001, 1, 0, 0);
        // Station 1 is a stopping station: its button reads arrive and confirming sends at once
        // without the sheet. The warehouse code DG01 is then passed to the depart screen.
        DriverSignActivity activity = signScreen(1);
        assertEquals(str(R.string.txt_stopping_station), activity.txtStationLabel.getText().toString());
        assertEquals(str(R.string.btn_arrive), activity.btnConfirm.getText().toString());

        fix(22.81, 113.81);
        activity.btnConfirm.performClick();
        waitFor(() -> str(R.string.msg_arrival_success).equals(toast()));

        assertEquals(1, serverStation(1001, 1).get("arrived").getAsInt());
        Intent depart = nextStarted(activity);
        assertEquals(DriverDepartActivity.class.getName(), depart.getComponent().getClassName());
        assertEquals("DG01", depart.getStringExtra("warehouseCode"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAStationTheArrivalIsForTheFenceTheDriverIsIn() {
        // every station arrived: the task names no next station
        station(1001, 0, 1, 1);
        station(1001, 1, 1, 0);
        station(1001, 2, 1, 0);
        try {
            // With no station passed, the arrival goes to whichever fence holds the fix. The
            // server's answer is shown as a toast and the screen stays open.
            DriverSignActivity activity = openSign(task("VN0001001"), null);
            assertEquals(str(R.string.btn_arrive), activity.btnConfirm.getText().toString());
            fix(22.81, 113.81);
            activity.btnConfirm.performClick();
            waitFor(() -> "已到达该站点".equals(toast()));
            assertFalse(activity.isFinishing());
        } finally {
            // Stations 1 and 2 are reset because the server state outlives this test.
            station(1001, 1, 0, 0);
            station(1001, 2, 0, 0);
        }
    }

    @Test
    public void navigatesCallsAndReportsFromTheStation() {
        station(1001, 0, 0, 0);
        DriverSignActivity activity = signScreen(0);

        activity.findViewById(R.id.txt_location).performClick();
        // Before any app resolves the geo intent, the tap only shows a toast. Once a ResolveInfo
        // is registered for geo:23.275,113.328, the same tap starts it.
        assertEquals(str(R.string.tips_install_navigation_software), toast());
        Intent geo = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:23.275,113.328"));
        ResolveInfo map = new ResolveInfo();
        map.activityInfo = new ActivityInfo();
        map.activityInfo.packageName = "com.example.map";
        map.activityInfo.name = "MapActivity";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(geo, map);
        idle();
        activity.findViewById(R.id.txt_location).performClick();
        assertEquals(geo.getData(), nextStarted(activity).getData());

        // Idling between taps lets each queued start land before the next one is read.
        idle();
        activity.txtPhone.performClick();
        Intent dial = nextStarted(activity);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial number is the station site's contactTel.
        assertEquals("tel:13900000001", dial.getDataString());

        idle();
        activity.txtError.performClick();
        assertEquals(ReportExceptionActivity.class.getName(), nextStarted(activity).getComponent().getClassName());

        idle();
        activity.imgMore.performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The first overflow menu item opens the same exception report screen as the error text.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        assertEquals(ReportExceptionActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void aStationWithoutCoordinatesOrPhoneSaysSo() {
        station(1001, 0, 0, 0);
        JsonObject site;
        synchronized (server.state) {
            // Site 0's coordinates and phone are removed under the lock and restored in finally,
            // because other tests rely on them.
            site = server.state.sites.get(0).getAsJsonObject();
            site.remove("lat");
            site.remove("lng");
            site.remove("contactTel");
        }
        try {
            DriverSignActivity activity = signScreen(0);
            activity.findViewById(R.id.txt_location).performClick();
            assertEquals(str(R.string.tips_destination_lat_lng_empty), toast());
            idle();
            activity.txtPhone.performClick();
            assertEquals(str(R.string.msg_phone_null), toast());
            assertNull(nextStarted(activity));
            // a failed route search answers with no result, only its code
            activity.routeSearchListener.onDriveRouteSearched(null, 1802);
            assertEquals("1802", toast());
        } finally {
            synchronized (server.state) {
                site.addProperty("lat", 23.275);
                site.addProperty("lng", 113.328);
                site.addProperty("contactTel", "13900000001");
            }
        }
    }

    @Test
    public void changesTheDestinationStation() {
        station(1001, 0, 1, 1);
        station(1001, 1, 0, 0);
        synchronized (server.state) {
            // Setting businessType to 6 on station 1 makes the alter link visible in this test.
            server.state.task(1001).getAsJsonArray("stations").get(1).getAsJsonObject().addProperty("businessType", 6);
        }
        DriverSignActivity activity = signScreen(1);
        assertTrue(activity.txtAlter.isShown());

        activity.txtAlter.performClick();
        // The intent started for a result is replayed into a real AlterStationActivity, and its
        // result intent is fed back to the sign screen.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        AlterStationActivity alter = Robolectric.buildActivity(AlterStationActivity.class, pick).setup().get();
        ListView list = alter.findViewById(R.id.list_view_station);
        assertEquals(2, list.getAdapter().getCount());
        alter.findViewById(R.id.btn_confirm).performClick();
        // Confirming with no row selected is refused with toast_select_station. After row 1 is
        // chosen, confirming finishes the picker with a result.
        assertEquals(str(R.string.toast_select_station), toast());
        list.performItemClick(null, 1, 1);
        alter.findViewById(R.id.btn_confirm).performClick();
        assertTrue(alter.isFinishing());

        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(alter).getResultIntent());
        assertEquals("深圳宝安转运中心", activity.txtStation.getText().toString());
        // The returned station replaces the station name and contact shown.
        assertEquals("联系人:吴静", activity.txtContactPerson.getText().toString());
    }

    @Test
    public void signsWithAnotherVehicleAndKeepsItWhenThePickerReturnsNone() {
        station(1001, 0, 0, 0);
        DriverSignActivity activity = signScreen(0);
        fix(23.275, 113.328);
        Dialog sheet = openSignSheet(activity);
        TextView plate = sheet.findViewById(R.id.txt_vehicle_no);

        plate.performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        AlterVehicleNoActivity picker = Robolectric.buildActivity(AlterVehicleNoActivity.class, pick).setup().get();
        // The vehicle list loads after setup with three vehicles, and Enter in the search field
        // narrows them to the one plate starting with 粤B.
        waitFor(() -> picker.vehicles != null);
        assertEquals(3, picker.listView.getAdapter().getCount());
        picker.editSearch.setText("粤B");
        picker.editSearch.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> picker.vehicles.size() == 1);
        picker.listView.performItemClick(null, 0, 0);
        assertEquals("4.2米厢式货车", picker.txtVehicleType.getText().toString());
        picker.findViewById(R.id.btn_confirm).performClick();
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("粤B34567", plate.getText().toString());

        // A second picker confirmed with no selection still returns a result, and the plate
        // already chosen must stay.
        AlterVehicleNoActivity none = Robolectric.buildActivity(AlterVehicleNoActivity.class, pick).setup().get();
        none.findViewById(R.id.btn_confirm).performClick();
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(none).getResultIntent());
        assertEquals("粤B34567", plate.getText().toString());

        sheet.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> str(R.string.msg_sign_success).equals(toast()));
        synchronized (server.state) {
            // The sign-in carries the picked plate to the task. The plate is put back to 粤A12345
            // for the tests that follow.
            assertEquals("粤B34567", server.state.task(1001).get("vehiclePlateNo").getAsString());
            server.state.task(1001).addProperty("vehiclePlateNo", "粤A12345");
        }
    }
}
