/*
 * Opens DriverTaskActivity through an explicit intent and checks its task list, search, row taps
 * and back-press exit against the stub server. Tests first set task 1001's status and
 * start-station flags with taskStatus and station; open() then builds the screen and waits for the
 * adapter to fill. The started-task test restores status 1 and an unarrived start in finally so
 * later tests see the default data. Receiver export flag checking is switched on for the whole
 * class and cleared afterwards so other test classes are unaffected.
 */
package com.obvelix.tms.driver.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.obvelix.tms.driver.DriverTestBase;
import com.obvelix.tms.driver.TmsService;
import com.obvelix.tms.driver.bean.Station;
import com.obvelix.tms.driver.cloud2.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;

import app.driver.ui.FenceManager;
import common.util.AppUtils;

public class DriverTaskActivityTest extends DriverTestBase {

    /** Robolectric checks the receiver export flags (SecurityException on the target SDK) only when asked. */
    @BeforeClass
    public static void checkReceiverFlags() {
        // Set before any test builds an activity, so every receiver the screen registers is
        // checked.
        System.setProperty("robolectric.validateReceiverExportFlags", "true");
    }

    @AfterClass
    public static void stopCheckingReceiverFlags() {
        System.clearProperty("robolectric.validateReceiverExportFlags");
    }

    /** Nothing in the app starts the old task screen: an explicit intent does. */
    private static DriverTaskActivity open() {
        DriverTaskActivity activity = Robolectric.buildActivity(DriverTaskActivity.class, new Intent()).setup().get();
        // Any row is enough here; tests check exact counts afterwards.
        waitFor(() -> activity.adapter.getCount() > 0);
        return activity;
    }

    @Test
    public void listsTheDriversTasksSearchesAndOpensTheSignScreen() {
        // Status 1 with an unarrived start: the task has not begun, so no service is started, as
        // the null check below shows.
        taskStatus(1001, 1);
        station(1001, 0, 0, 0);
        DriverTaskActivity activity = open();
        ListView list = activity.findViewById(R.id.list_view);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_switch).getVisibility());
        // FenceManager.currentTask is static and holds the first task once the list has loaded.
        assertEquals("VN0001001", FenceManager.currentTask.getVehicleNoCode());
        assertNull(shadowOf(activity.getApplication()).getNextStartedService());

        activity.searchEdit.setText("VN0001002");
        // Only ACTION_DOWN is sent; that alone submits the search and clears the box.
        activity.searchEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("", activity.searchEdit.getText().toString());
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("VN0001002", activity.tasks.get(0).getVehicleNoCode());

        // After the search, position 0 is VN0001002, so preferences now hold that task's code and
        // id.
        list.performItemClick(null, 0, 0);
        Intent sign = nextStarted(activity);
        assertEquals(DriverSignActivity.class.getName(), sign.getComponent().getClassName());
        assertEquals("GZ01", ((Station) sign.getSerializableExtra("Station")).getWarehouseCode());
        assertEquals("VN0001002", AppUtils.getString(context(), "vehicleNoCode"));
        assertEquals(5002, AppUtils.getInt(context(), "vehicleNoId"));
    }

    @Test
    public void aStartedTaskRunsTheServiceAndDepartsFromTheFenceEntered() {
        // Status 2 with the start arrived makes the screen start TmsService when it opens.
        taskStatus(1001, 2);
        station(1001, 0, 1, 0);
        try {
            DriverTaskActivity activity = open();
            assertEquals(TmsService.class.getName(), shadowOf(activity.getApplication()).getNextStartedService().getComponent().getClassName());
            assertEquals(5001, AppUtils.getInt(context(), "vehicleNoId"));

            // This fix lies in the GZ01 fence, as the customId check shows; a row tap then opens
            // the depart screen for that warehouse.
            fix(23.275, 113.328);
            assertEquals("GZ01", activity.customId);
            ((ListView) activity.findViewById(R.id.list_view)).performItemClick(null, 0, 0);
            Intent depart = nextStarted(activity);
            assertEquals(DriverDepartActivity.class.getName(), depart.getComponent().getClassName());
            assertEquals(5001, depart.getIntExtra("vehicleNoId", 0));
            assertEquals("GZ01", depart.getStringExtra("warehouseCode"));
        } finally {
            taskStatus(1001, 1);
            station(1001, 0, 0, 0);
        }
    }

    @Test
    public void aSecondBackPressWithinTwoSecondsExits() {
        DriverTaskActivity activity = open();
        // The first press only shows the toast; a second press within two seconds, here at once,
        // finishes the activity.
        activity.onBackPressed();
        assertEquals("再按一次退出程序", toast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
