/*
 * Drives MainActivity as driver01 through Robolectric and checks the task tab and the second tab
 * against the stub server's data. home() builds the activity and waits until the task-list
 * fragment shows both rows, so the static helpers that read rows, type searches and open station
 * sheets must only run after it. Tests change shared state (station arrival flags, the vehicle
 * plate, the station saved per vehicle code) and then read the result after a pause/resume reload
 * or from a newly opened sheet.
 */
package com.obvelix.tms.driver.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obvelix.tms.driver.DriverTestBase;
import com.obvelix.tms.driver.MainActivity;
import com.obvelix.tms.driver.bean.Station;
import com.obvelix.tms.driver.cloud2.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import app.driver.adapter.StationDialogAdapter;
import app.driver.task.ui.DriverTaskListFragment;
import common.util.AppUtils;

/** The driver's task tab and its "我的" tab, from the home screen after log-in as driver01. */
public class DriverTabsTest extends DriverTestBase {

    /**
     * Kept so tests can drive lifecycle steps such as pause().resume() on the same activity that
     * home() returned.
     */
    private ActivityController<MainActivity> home;

    /** The home screen with the task tab loaded (driver01 has two open tasks). */
    private MainActivity home() {
        // setup() runs create, start and resume, so the fragment starts loading at once.
        home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = home.get();
        // The fragment loads asynchronously; waiting for both the fragment type and exactly two
        // rows keeps tests from reading a half-filled list.
        waitFor(() -> a.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof DriverTaskListFragment
                && rows(a).size() == 2);
        return a;
    }

    private static ListView list(MainActivity a) {
        return a.findViewById(R.id.list_view);
    }

    /** The vehicle codes of the rows on screen. */
    private static List<String> rows(MainActivity a) {
        // Reads the laid-out child views rather than the adapter, so it reflects what is on
        // screen.
        ListView list = list(a);
        List<String> codes = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every row view must contain txt_vehicle_no_code, or the cast chain throws a
            // NullPointerException.
            codes.add(((TextView) list.getChildAt(i).findViewById(R.id.txt_vehicle_no_code)).getText().toString());
        }
        return codes;
    }

    private static void search(MainActivity a, String text) {
        EditText box = a.findViewById(R.id.edit_search);
        box.setText(text);
        // Sends a full Enter press, down then up; the check below expects the screen to clear the
        // box once the search is submitted.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals("", box.getText().toString());
    }

    /** The station names the sheet lists for a row, opened by tapping the row's station count. */
    private static List<String> stationSheet(MainActivity a, int row) {
        // The sheet is taken as the latest dialog, so no other dialog may open between the tap and
        // this lookup.
        list(a).getChildAt(row).findViewById(R.id.txt_station_count).performClick();
        ListView sheet = ShadowDialog.getLatestDialog().findViewById(R.id.lv_dialog_list);
        List<String> names = new ArrayList<>();
        // Reads the adapter rather than child views, so every station is listed in adapter order
        // even if not laid out.
        for (int i = 0; i < sheet.getAdapter().getCount(); i++) {
            names.add(((Station) sheet.getAdapter().getItem(i)).getStationName());
        }
        return names;
    }

    /** The row ticked in the open station sheet. */
    private static int tickedStation() {
        ListView sheet = ShadowDialog.getLatestDialog().findViewById(R.id.lv_dialog_list);
        // selectedPosition is -1 when nothing is ticked, as the last station test checks.
        return ((StationDialogAdapter) sheet.getAdapter()).selectedPosition;
    }

    @Test
    public void listSearchEmptyAndBatchQrCode() {
        MainActivity a = home();
        // The list starts with driver01's two open tasks, and neither the switch button nor the
        // empty view is shown while rows exist.
        assertEquals(List.of("VN0001001", "VN0001002"), rows(a));
        assertEquals(View.GONE, a.findViewById(R.id.btn_switch).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.empty_view).getVisibility());
        View first = list(a).getChildAt(0), second = list(a).getChildAt(1);
        assertEquals("广州白云-东莞长安-深圳宝安", ((TextView) first.findViewById(R.id.txt_name)).getText().toString());
        assertEquals("4.0", ((TextView) first.findViewById(R.id.txt_expect_duration)).getText().toString());
        assertEquals("3", ((TextView) first.findViewById(R.id.txt_station_count)).getText().toString());
        // Only the second task's row shows the batch number link; the first row hides it.
        assertEquals(View.GONE, first.findViewById(R.id.txtBatchNo).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.txtBatchNo).getVisibility());

        // The batch number of the transportType 4 task as text and QR code.
        second.findViewById(R.id.txtBatchNo).performClick();
        Dialog qr = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(qr.isShowing());
        assertEquals("批次号:PC20240002", ((TextView) qr.findViewById(R.id.txtBatchNo)).getText().toString());
        // The QR code is checked only by a bitmap drawable being set, not by what it encodes.
        assertTrue(((ImageView) qr.findViewById(R.id.imgQrCode)).getDrawable() instanceof BitmapDrawable);
        qr.dismiss();

        // Searching a vehicle code narrows the list to its row; a plate with no match empties the
        // adapter and shows the empty view.
        search(a, "VN0001002");
        waitFor(() -> rows(a).equals(List.of("VN0001002")));
        search(a, "粤Z00000");
        waitFor(() -> list(a).getAdapter().getCount() == 0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void pickedStationComesFirstAndPickingSavesIt() {
        // Picked earlier for VN0001001: Shenzhen goes right after the start station (lineType 1).
        AppUtils.putValue(context(), "VN0001001", "SZ01");
        // The saved pick is stored before home() opens the screen, so it is already there when the
        // sheet is built.
        MainActivity a = home();
        // Sheet order: start station, then the saved station, then the rest.
        assertEquals(List.of("广州白云转运中心", "深圳宝安转运中心", "东莞长安营业部"), stationSheet(a, 0));

        Dialog sheet = ShadowDialog.getLatestDialog();
        ListView stations = sheet.findViewById(R.id.lv_dialog_list);
        // Position 2 is the third row in the order just checked; tapping it saves that station's
        // code under the vehicle code and closes the sheet.
        stations.performItemClick(null, 2, 2);
        assertEquals("DG01", AppUtils.getString(context(), "VN0001001"));
        assertFalse(sheet.isShowing());
        // Reopening puts the new pick right after the start station and ticks it at position 1.
        assertEquals(List.of("广州白云转运中心", "东莞长安营业部", "深圳宝安转运中心"), stationSheet(a, 0));
        assertEquals(1, tickedStation());
        ShadowDialog.getLatestDialog().dismiss();
        // The second row's task has no saved pick, so nothing is ticked.
        stationSheet(a, 1);
        assertEquals(-1, tickedStation());
    }

    @Test
    public void rowOpensSignThenDepartOnceTheStartIsSigned() {
        MainActivity a = home();
        // With the start station not yet signed, a row tap opens the sign screen and stores the
        // task's vehicle code and id in preferences.
        list(a).performItemClick(list(a).getChildAt(0), 0, 0);
        Intent sign = nextStarted(a);
        assertEquals(DriverSignActivity.class.getName(), sign.getComponent().getClassName());
        assertEquals("VN0001001", sign.getStringExtra("vehicleNoCode"));
        assertEquals("GZ01", ((Station) sign.getSerializableExtra("Station")).getWarehouseCode());
        assertEquals("VN0001001", AppUtils.getString(context(), "vehicleNoCode"));
        assertEquals(5001, AppUtils.getInt(context(), "vehicleNoId"));

        // Marks task 1001's first station as arrived on the stub, the flag the wait below checks.
        station(1001, 0, 1, 0);
        // The list reloads on resume, so pausing and resuming fetches the changed arrival flag.
        home.pause().resume();
        DriverTaskListFragment tasks = (DriverTaskListFragment) a.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Waits on the fragment's task data rather than the row views, since the reload is
        // asynchronous.
        waitFor(() -> tasks.taskList.get(0).getStationList().get(0).getArrived() == 1);
        // With the start signed, the same tap now opens the depart screen with the vehicle id and
        // start warehouse.
        list(a).performItemClick(list(a).getChildAt(0), 0, 0);
        Intent depart = nextStarted(a);
        assertEquals(DriverDepartActivity.class.getName(), depart.getComponent().getClassName());
        assertEquals(5001, depart.getIntExtra("vehicleNoId", 0));
        assertEquals("GZ01", depart.getStringExtra("warehouseCode"));
    }

    @Test
    public void myTabShowsDriverAndReloadsOnResume() {
        MainActivity a = home();
        a.tabLayout.getTabAt(1).select();
        // Idling the main looper lets the tab switch finish before its views are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        TextView name = a.findViewById(R.id.txt_name), vehicle = a.findViewById(R.id.txt_vehicle_no);
        waitFor(() -> name.getText().toString().equals("姓名：张伟"));
        assertEquals("工号：driver01", ((TextView) a.findViewById(R.id.txt_driver_code)).getText().toString());
        assertEquals("车牌号：粤A12345", vehicle.getText().toString());

        // The stub state is shared with the server thread, so it is changed under its lock.
        synchronized (server.state) {
            server.state.vehicles.get(0).getAsJsonObject().addProperty("vehicleNo", "粤A99999");
        }
        // Resuming makes the tab fetch the driver's vehicle again, so the new plate shows without
        // rebuilding the screen.
        home.pause().resume();
        waitFor(() -> vehicle.getText().toString().equals("车牌号：粤A99999"));

        // Each menu entry starts its own list activity, checked one after the other.
        a.findViewById(R.id.menu_normal_task).performClick();
        assertEquals(MyTaskListActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        a.findViewById(R.id.menu_abnormal_task).performClick();
        assertEquals(MyTaskListAbnormalActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }
}
