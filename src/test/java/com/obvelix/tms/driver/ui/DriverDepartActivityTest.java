/*
 * Drives DriverDepartActivity for task 1001 against the test server, using the base class helpers
 * to seed station state, feed location fixes and return camera pictures. A test seeds the station,
 * opens the screen as a tap on the task row does, moves into the station's fence to enable
 * departing and supplies any required photos. It then checks the server's station record and the
 * screens started next, or the refusal toast.
 */
package com.obvelix.tms.driver.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.obvelix.tms.driver.DriverTestBase;
import com.obvelix.tms.driver.TmsService;
import com.obvelix.tms.driver.bean.DriverTask;
import com.obvelix.tms.driver.cloud2.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import app.driver.ui.FenceManager;

public class DriverDepartActivityTest extends DriverTestBase {

    /** Opens the depart screen for a station as a tap on the task row does. */
    private static DriverDepartActivity openDepart(int stationIndex) {
        DriverTask task = task("VN0001001");
        // The static current task is assigned before the activity is built, so the screen can find
        // it during setup.
        FenceManager.currentTask = task;
        Intent intent = new Intent(context(), DriverDepartActivity.class)
                .putExtra("vehicleNoId", task.getVehicleNoId())
                .putExtra("warehouseCode", task.getStationList().get(stationIndex).getWarehouseCode())
                .putExtra("Station", task.getStationList().get(stationIndex));
        DriverDepartActivity activity = Robolectric.buildActivity(DriverDepartActivity.class, intent).setup().get();
        // The depart detail is fetched after setup, so the screen is returned only once it is
        // loaded.
        waitFor(() -> activity.departDetail != null);
        return activity;
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void unloadAndLockPhotos(DriverDepartActivity activity) throws Exception {
        click(activity.imgUnload);
        // The unload photo passes through a dialog whose finish button leads to the camera, while
        // the lock photo goes straight to it. Each upload is awaited through its picPaths key,
        // upload or lock.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnFinish));
        camera(activity, picture());
        waitFor(() -> activity.picPaths.containsKey("upload"));
        click(activity.imgLock);
        camera(activity, picture());
        waitFor(() -> activity.picPaths.containsKey("lock"));
    }

    @Test
    public void departsFromTheStartWithUnloadAndLockPhotos() throws Exception {
        // Station 0 is seeded as arrived but not departed, as the departured value of 0 read back
        // in another test shows.
        station(1001, 0, 1, 0);
        DriverDepartActivity activity = openDepart(0);
        assertEquals("东莞长安营业部", activity.txtNextName.getText().toString());
        assertEquals(2, activity.listView.getAdapter().getCount());
        assertEquals("粤A12345", activity.txtVehicleNo.getText().toString());
        assertTrue(activity.addVehicleButton.isShown());
        // Departing stays disabled until a fix falls inside the start station's fence at 23.275,
        // 113.328.
        assertFalse(activity.btnDepart.isEnabled());

        fix(23.275, 113.328);
        assertTrue(activity.btnDepart.isEnabled());
        unloadAndLockPhotos(activity);
        assertTrue(activity.imgDeleteUpload.isShown());

        click(activity.btnDepart);
        waitFor(() -> str(R.string.msg_depart_success).equals(toast()));
        JsonObject st = serverStation(1001, 0);
        assertEquals(1, st.get("departured").getAsInt());
        // Both photos are recorded on the station. Departing starts TmsService and then the sign
        // screen, and this screen finishes.
        assertEquals(2, st.getAsJsonArray("filePath").size());
        assertEquals(TmsService.class.getName(), shadowOf(activity.getApplication()).getNextStartedService().getComponent().getClassName());
        assertEquals(DriverSignActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aDeletedPhotoMustBeRetakenBeforeDeparting() throws Exception {
        station(1001, 0, 1, 0);
        DriverDepartActivity activity = openDepart(0);
        fix(23.275, 113.328);
        // Departing without photos is refused with driver_pic_error.
        click(activity.btnDepart);
        assertEquals(str(R.string.driver_pic_error), toast());

        unloadAndLockPhotos(activity);
        // Deleting the unload photo and confirming in the alert hides its delete icon and brings
        // back the same refusal; the server station stays undeparted.
        click(activity.imgDeleteUpload);
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertFalse(activity.imgDeleteUpload.isShown());
        click(activity.btnDepart);
        assertEquals(str(R.string.driver_pic_error), toast());
        assertEquals(0, serverStation(1001, 0).get("departured").getAsInt());
    }

    @Test
    public void aRefusedUploadKeepsNoPhoto() throws Exception {
        station(1001, 0, 1, 0);
        DriverDepartActivity activity = openDepart(0);
        click(activity.imgLock);
        synchronized (server.state) {
            // Logging driver01 out on the server between the tap and the picture makes the upload
            // fail, so no lock photo is kept.
            server.state.logout("driver01");
        }
        camera(activity, picture());
        waitFor(() -> toast() != null && toast().startsWith("上传图片失败："));
        assertFalse(activity.picPaths.containsKey("lock"));
    }

    @Test
    public void departsFromAStopWithoutPhotos() {
        // Station 0 is marked departed and station 1 arrived, so the screen opens on a stop where
        // no photos are needed. The stop's fence is at 22.81, 113.81.
        station(1001, 0, 1, 1);
        station(1001, 1, 1, 0);
        DriverDepartActivity activity = openDepart(1);
        fix(22.81, 113.81);
        click(activity.btnDepart);
        waitFor(() -> str(R.string.msg_depart_success).equals(toast()));
        assertEquals(1, serverStation(1001, 1).get("departured").getAsInt());
    }

    @Test
    public void addsSurplusCargo() {
        station(1001, 0, 1, 0);
        DriverDepartActivity activity = openDepart(0);
        click(activity.addVehicleButton);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.edt_surplus_box_qty)).setText("3");
        ((EditText) sheet.findViewById(R.id.edt_surplus_weight)).setText("12.5");
        ((EditText) sheet.findViewById(R.id.edt_surplus_volume)).setText("x");
        // A volume of x is not a number, so the cargo is rejected with the validation toast.
        click(sheet.findViewById(R.id.btn_confirm));
        waitFor(() -> "请输入正确的件数、重量和体积".equals(toast()));

        click(activity.addVehicleButton);
        sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.edt_surplus_box_qty)).setText("3");
        ((EditText) sheet.findViewById(R.id.edt_surplus_weight)).setText("12.5");
        ((EditText) sheet.findViewById(R.id.edt_surplus_volume)).setText("0.8");
        click(sheet.findViewById(R.id.btn_confirm));
        waitFor(() -> "操作成功".equals(toast()));
        synchronized (server.state) {
            JsonObject cargo = server.state.task(1001).getAsJsonArray("addedCargo").get(0).getAsJsonObject();
            // The quantity from the box field is stored as bagNum, and both values are read back
            // as strings.
            assertEquals("3", cargo.get("bagNum").getAsString());
            assertEquals("0.8", cargo.get("volume").getAsString());
        }
    }
}
