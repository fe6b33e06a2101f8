/*
 * Fills in the exception report screen step by step and checks its validation toasts, photo upload
 * and submission against the stub server. openReport sets the static current task and the driver
 * preferences the screen reads, then waits for the five exception types to load. pick opens a
 * bottom sheet, taps a row and confirms it; addPhoto goes through the picture library's camera
 * screen and hands its result back. The last two tests check that a rejected upload, or a screen
 * destroyed while uploading, leaves the stub's exception list unchanged.
 */
package com.obvelix.tms.driver.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.obvelix.picture.library.PictureSelectorCameraEmptyActivity;
import com.obvelix.tms.driver.DriverTestBase;
import com.obvelix.tms.driver.cloud2.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.driver.ui.FenceManager;
import common.util.AppUtils;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

public class ReportExceptionActivityTest extends DriverTestBase {

    /** Opens the report as the sign screen does, for the task the driver opened. */
    private static ActivityController<ReportExceptionActivity> openReport() {
        // Set before the screen is built, so the task and driver values are in place when it
        // starts.
        FenceManager.currentTask = task("VN0001001");
        AppUtils.putValue(context(), "vehicleNoId", 5001);
        AppUtils.putValue(context(), "driverNo", "driver01");
        AppUtils.putValue(context(), "driverName", "张伟");
        ActivityController<ReportExceptionActivity> screen = Robolectric.buildActivity(ReportExceptionActivity.class).setup();
        // The stub serves five exception types; the reasons load later, per chosen type.
        waitFor(() -> screen.get().typeAdapter.getCount() == 5);
        return screen;
    }

    private static void click(View view) {
        view.performClick();
        // Idling the main looper runs the work the click posted (sheets, toasts) before the next
        // check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks a row of the sheet the view opens and confirms it. */
    private static void pick(View opener, int row) {
        click(opener);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ListView list = sheet.findViewById(R.id.lv_dialog_list);
        // Tapping the row only selects it; the sure button applies the choice.
        list.performItemClick(null, row, row);
        click(sheet.findViewById(R.id.tv_dialog_sure));
    }

    /** Taps the grid's add cell and takes a photo through the picture library's camera screen. */
    private static void addPhoto(ReportExceptionActivity activity) throws Exception {
        // The RecyclerView has no children until it is measured and laid out; after that its last
        // child is the add cell.
        activity.pictureRecycler.measure(0, 0);
        activity.pictureRecycler.layout(0, 0, 1000, 1000);
        int cells = activity.pictureRecycler.getChildCount();
        click(activity.pictureRecycler.getChildAt(cells - 1).findViewById(R.id.img_picture));
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // The request code the screen uses when it starts the picture picker.
        assertEquals(909, picker.requestCode);
        PictureSelectorCameraEmptyActivity camera = Robolectric.buildActivity(PictureSelectorCameraEmptyActivity.class, picker.intent).setup().get();
        // The camera screen gets a picture, finishes with a result, and that result is passed back
        // to the report screen as an activity result.
        camera(camera, picture());
        assertTrue(camera.isFinishing());
        shadowOf(activity).receiveResult(picker.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    }

    @Test
    public void reportsAnExceptionWithPhotos() throws Exception {
        ReportExceptionActivity activity = openReport().get();
        // shown while the reasons loaded, hidden once they came
        assertFalse(activity.loadingDialog.isShowing());
        View submit = activity.findViewById(R.id.tv_report_submit);
        // Submit checks in order the type, the reason and the photos; each missing one gives its
        // own toast and nothing is sent.
        click(submit);
        assertEquals("请选择异常类型", toast());

        pick(activity.findViewById(R.id.rl_report_reason), 0);
        assertEquals("车辆故障", activity.typeTextView.getText().toString());
        // Choosing a type loads its three reasons.
        waitFor(() -> activity.reasonAdapter.getCount() == 3);
        click(submit);
        assertEquals("请选择异常原因", toast());

        pick(activity.findViewById(R.id.rl_report_last), 0);
        assertEquals("爆胎", activity.reasonTextView.getText().toString());
        click(submit);
        assertEquals("请拍照上传图片", toast());

        addPhoto(activity);
        addPhoto(activity);
        assertEquals(2, activity.pictureRecycler.getPictureData().size());
        activity.remarkEditText.setText("左前轮爆胎");
        click(submit);
        waitFor(() -> "操作成功".equals(toast()));
        assertTrue(activity.isFinishing());
        synchronized (server.state) {
            // The newest report is the last entry in the stub's list.
            JsonObject report = server.state.exceptions.get(server.state.exceptions.size() - 1);
            // The first type and its first reason arrive as the stub's ids 1 and 101.
            assertEquals(1, report.get("reason").getAsInt());
            assertEquals(101, report.get("abnormalReasonDetail").getAsInt());
            assertEquals(5001, report.get("vehicleNoId").getAsInt());
            assertEquals("左前轮爆胎", report.get("remark").getAsString());
            assertEquals(2, report.getAsJsonArray("filePath").size());
            assertEquals("driver01", report.getAsJsonObject("userInfo").get("userCode").getAsString());
        }
    }

    @Test
    public void aRefusedUploadSendsNoReport() throws Exception {
        int reports = server.state.exceptions.size();
        ReportExceptionActivity activity = openReport().get();
        pick(activity.findViewById(R.id.rl_report_reason), 2);
        waitFor(() -> activity.reasonAdapter.getCount() == 3);
        pick(activity.findViewById(R.id.rl_report_last), 1);
        addPhoto(activity);
        synchronized (server.state) {
            // Logging driver01 out on the stub makes the photo upload fail with HTTP 401; the
            // error is toasted and the screen stays open.
            server.state.logout("driver01");
        }
        click(activity.findViewById(R.id.tv_report_submit));
        waitFor(() -> toast() != null && toast().startsWith("HTTP 401"));
        assertFalse(activity.isFinishing());
        assertEquals(reports, server.state.exceptions.size());
    }

    @Test
    public void leavingWhileAPhotoUploadsSendsNoReport() throws Exception {
        int reports = server.state.exceptions.size();
        ActivityController<ReportExceptionActivity> screen = openReport();
        ReportExceptionActivity activity = screen.get();
        pick(activity.findViewById(R.id.rl_report_reason), 0);
        waitFor(() -> activity.reasonAdapter.getCount() == 3);
        pick(activity.findViewById(R.id.rl_report_last), 0);
        addPhoto(activity);
        List<Throwable> errors = new ArrayList<>();
        // Errors RxJava cannot deliver go to the global handler; collecting them lets the test
        // assert none came after the screen was destroyed.
        RxJavaPlugins.setErrorHandler(errors::add);
        // the upload runs within the tap; its reply waits on the main looper until the screen is gone
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.trampoline());
        try {
            activity.findViewById(R.id.tv_report_submit).performClick();
            // The screen is destroyed before the looper is idled, so the upload's reply arrives
            // only after it is gone.
            screen.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Reset in finally so later tests get the default schedulers and error handler back.
            RxJavaPlugins.reset();
        }
        assertEquals(Collections.emptyList(), errors);
        assertEquals(reports, server.state.exceptions.size());
    }
}
