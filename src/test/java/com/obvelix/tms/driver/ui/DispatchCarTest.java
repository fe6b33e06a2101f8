/*
 * Drives the provider-side dispatch screens against the test server: DispatchCarConfirmActivity
 * confirms a dispatch or switches its car, and DispatchCarDelayActivity delays one. Each test
 * opens a screen with the same extras the task list passes and fills it through the views and
 * dialogs a user taps. It then checks the task on the server after the screen finishes, or checks
 * that a refusal leaves the screen open.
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
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.gson.JsonObject;
import com.obvelix.tms.driver.AppTestBase;
import com.obvelix.tms.driver.cloud2.R;
import com.obvelix.tms.driver.ui.widgets.SearchView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import common.util.AppUtils;

/** Confirming a dispatch / switching the car, and delaying a dispatch, started as the provider task list starts them. */
public class DispatchCarTest extends AppTestBase {

    @Before
    public void provider() {
        loggedInAs("provider01");
        AppUtils.putValue(context(), "serviceId", 101);
        AppUtils.putValue(context(), "roleType", "SE");
    }

    static <T extends Activity> T open(Class<T> screen, int taskId, String planStartTime, String dispatchOrSwitch) {
        // Optional extras are put only when non-null, so passing null leaves the key out of the
        // intent instead of setting it.
        Intent intent = new Intent(context(), screen).putExtra("taskId", taskId);
        if (planStartTime != null) intent.putExtra("planStartTime", planStartTime);
        if (dispatchOrSwitch != null) intent.putExtra("dispatchOrSwitch", dispatchOrSwitch);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling the main looper runs work the click posted, such as showing a dialog, before the
        // caller looks for it with ShadowDialog.getLatestDialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void pick(Dialog sheet, int listId, int position) {
        ListView list = sheet.findViewById(listId);
        // Rows load asynchronously, so this waits until the row exists: position 1 needs a count
        // of at least 2. The row view is built from the adapter because performItemClick takes the
        // clicked view.
        waitFor(() -> list.getAdapter().getCount() > position);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static JsonObject task(long id) {
        synchronized (server.state) {
            // A deep copy taken under the lock gives the test a snapshot that later server writes
            // cannot change while it is asserted.
            return server.state.task(id).deepCopy();
        }
    }

    /** Searches in the driver / plate sheet and picks the first row. */
    static void search(DispatchCarConfirmActivity a, int field, String keyword) {
        click(a, field);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((SearchView) sheet.findViewById(R.id.search_view)).setText(keyword);
        // Confirm runs the search for the typed keyword. Picking the first result must also close
        // the sheet, which the assertion checks.
        sheet.findViewById(R.id.btn_confirm).performClick();
        pick(sheet, R.id.list_view_search, 0);
        assertFalse(sheet.isShowing());
    }

    @Test
    public void confirmDispatchWithDriverPlateAndRemark() {
        DispatchCarConfirmActivity a = open(DispatchCarConfirmActivity.class, 1003, null, null);
        waitFor(() -> a.dispatchDetail != null);
        assertFalse(a.isFinishing());
        assertEquals("派车确认", text(a, R.id.txt_title));
        assertEquals("VN0001003", text(a, R.id.txt_vehicle_code));
        assertEquals("6.8米厢式货车", text(a, R.id.txt_settlement_car));

        search(a, R.id.layout_driver, "李");
        search(a, R.id.layout_plate_number, "A234");
        assertFalse(a.isFinishing());
        assertEquals("李强", text(a, R.id.txt_driver));
        assertEquals("粤A23456", text(a, R.id.txt_plate_number));
        click(a, R.id.layout_remarks);
        Dialog remark = ShadowDialog.getLatestDialog();
        ((EditText) remark.findViewById(R.id.edt_remark)).setText("加急");
        remark.findViewById(R.id.btn_dialog_sure).performClick();
        assertEquals("加急", text(a, R.id.txt_remarks));

        click(a, R.id.btn_confirm);
        waitFor(a::isFinishing);
        JsonObject t = task(1003);
        assertTrue(t.get("sent").getAsBoolean());
        assertEquals("李强", t.get("driverName").getAsString());
        assertEquals("粤A23456", t.get("vehiclePlateNo").getAsString());
        assertEquals("加急", t.get("remark").getAsString());
        assertEquals("provider01", t.get("lastModifiedBy").getAsString());
    }

    @Test
    public void refusedSwitchKeepsTheScreenOpen() {
        // Passing the dispatchOrSwitch extra opens detail mode, where the confirm button reads 换车
        // and the driver is already filled in.
        DispatchCarConfirmActivity a = open(DispatchCarConfirmActivity.class, 1006, null, "dispatchOrSwitch");
        waitFor(() -> a.dispatchDetail != null);
        assertEquals("派车详情", text(a, R.id.txt_title));
        assertEquals("换车", text(a, R.id.btn_confirm));
        assertEquals("李强", text(a, R.id.txt_driver));

        click(a, R.id.btn_confirm);
        // The server refuses the switch for task 1006 with this message, and the screen must stay
        // open.
        waitFor(() -> "车辆已发车，不能更换".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
    }

    @Test
    public void delayWithReasonAndTime() {
        DispatchCarDelayActivity a = open(DispatchCarDelayActivity.class, 1005, "2030-01-01 08:00:00", null);
        assertEquals("2030-01-01 08:00:00", text(a, R.id.txt_plan_start_time));
        click(a, R.id.layout_delay_reason);
        // Row 1 of the reason list is 车辆故障.
        pick(ShadowDialog.getLatestDialog(), R.id.lv_dialog_list, 1);
        assertEquals("车辆故障", text(a, R.id.txt_delay_reason));

        click(a, R.id.layout_delay_time);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.radio_tomorrow).performClick();
        TimePicker picker = sheet.findViewById(R.id.time_picker);
        picker.setHour(14);
        picker.setMinute(30);
        sheet.findViewById(R.id.btn_confirm).performClick();
        // Tomorrow at 14:30 is expected as LocalDate's yyyy-MM-dd text, a space, then 14:30.
        // startsWith leaves room for the seconds that follow, as in the plan start time format.
        String when = LocalDate.now().plusDays(1) + " 14:30";
        assertTrue(text(a, R.id.txt_delay_time).startsWith(when));

        click(a, R.id.btn_confirm);
        waitFor(a::isFinishing);
        JsonObject t = task(1005);
        assertEquals("车辆故障", t.get("delayReason").getAsString());
        assertTrue(t.get("planStartTime").getAsString().startsWith(when));
    }

    @Test
    public void delayNeedsReasonAndTimeAndStaysOpenWhenRefused() {
        DispatchCarDelayActivity a = open(DispatchCarDelayActivity.class, 1006, "", null);
        // Validation checks the reason first, then the time, and sends nothing until both are set,
        // so the task on the server still has no delayReason.
        click(a, R.id.btn_confirm);
        assertEquals("请选择延误原因", ShadowToast.getTextOfLatestToast());
        click(a, R.id.layout_delay_reason);
        pick(ShadowDialog.getLatestDialog(), R.id.lv_dialog_list, 0);
        click(a, R.id.btn_confirm);
        assertEquals("请选择延误时间", ShadowToast.getTextOfLatestToast());
        assertNull(task(1006).get("delayReason"));

        click(a, R.id.layout_delay_time);
        TimePicker picker = ShadowDialog.getLatestDialog().findViewById(R.id.time_picker);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        // the untouched picker's time is taken, not 00:00
        assertTrue(text(a, R.id.txt_delay_time).contains(String.format(" %02d:%02d:", picker.getHour(), picker.getMinute())));
        click(a, R.id.btn_confirm);
        // With both fields set, the request reaches the server, which refuses task 1006, and the
        // screen stays open.
        waitFor(() -> "车辆已发车，不能延迟".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
    }
}
