/*
 * Gives the mine-screen tests their logged-in provider and the finger helpers they share. Before
 * each test it logs in as provider01 and fetches that user's role reply from the fake server's
 * state. It then writes the reply's fields into app prefs, which is what the screens read. The
 * helpers tap and idle the main loop, type a search with Enter, pick a row from a list sheet,
 * drag, and read back server rows for assertions.
 */
package com.obvelix.tms.driver.ui.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obvelix.tms.driver.AppTestBase;
import com.obvelix.tms.driver.cloud2.R;
import com.obvelix.tms.driver.ui.widgets.SearchView;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import common.util.AppUtils;

/**
 * Logged in as provider01 with the role prefs MainActivity's role call (RoleInfoCallback) stores.
 */
public abstract class MineTestBase extends AppTestBase {

    @Before
    public void loginAsProvider() {
        loggedInAs("provider01");
        JsonObject role;
        // Locks server.state, the same monitor row() takes, while the role reply is built.
        synchronized (server.state) {
            // The role request body is empty and the reply is built for provider01's user.
            role = (JsonObject) server.state.call("driverTask/getDriverRoleTyle", new JsonObject(), server.state.user("provider01"));
        }
        AppUtils.putValue(context(), "serviceId", role.get("serviceId").getAsInt());
        AppUtils.putValue(context(), "driverNo", role.get("driverNo").getAsString());
        AppUtils.putValue(context(), "driverName", role.get("driverName").getAsString());
        // The reply's roleCode is stored under the pref key roleType.
        AppUtils.putValue(context(), "roleType", role.get("roleCode").getAsString());
        AppUtils.putValue(context(), "serviceName", role.get("serviceName").getAsString());
        AppUtils.putValue(context(), "serviceNo", role.get("serviceNo").getAsString());
    }

    /** A copy of the server's row whose field has this value. */
    static JsonObject row(JsonArray table, String field, String value) {
        synchronized (server.state) {
            for (int i = 0; i < table.size(); i++) {
                JsonObject row = table.get(i).getAsJsonObject();
                // Returns a deep copy, so later server changes cannot alter what a test is
                // asserting on. No match gives null.
                if (value.equals(row.get(field).getAsString())) return row.deepCopy();
            }
        }
        return null;
    }

    /** Types the text and presses Enter, as on the device's keyboard. */
    static void search(SearchView view, String text) {
        view.setText(text);
        // A down and an up event for Enter, as a key press gives. Both are sent to the inner
        // editText, not to the SearchView.
        view.editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        view.editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    /** A tap; ButterKnife's listeners take one tap per main-loop turn. */
    static void click(View view) {
        // Idling first lets any earlier tap's turn pass. Idling after runs the dialogs and toasts
        // the click posts before the caller looks for them.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a row of the bottom sheet list that the tap opened. */
    static void pick(View opener, int position) {
        click(opener);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ListView list = sheet.findViewById(R.id.lv_dialog_list);
        // No row view is passed, and the position doubles as the row id.
        list.performItemClick(null, position, position);
    }

    /** A finger drag across the view, from one point to another. */
    static void drag(View view, float fromX, float fromY, float toX, float toY) {
        // All events share down time t, with moves 10 ms apart and the up at t+50 ms.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        for (int i = 1; i <= 4; i++) {
            // The finger moves a quarter of the way each step. drag(frame, 100, 300, 100, 20)
            // visits y=230, 160, 90 and then 20.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * i / 4, fromY + (toY - fromY) * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, toX, toY, 0));
    }
}
