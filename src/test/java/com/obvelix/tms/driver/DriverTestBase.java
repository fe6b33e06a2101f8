/*
 * Clears the static fences and current task before each driver test. It grants location and camera
 * permissions, logs in as driver01, and sets the depart screen's static photo folder to this
 * test's storage. The helpers edit the server state under its lock, fetch a task the way the list
 * does, and open the sign screen with the same static, prefs and extras. They also feed GPS fixes
 * through the shadow location manager and answer a camera intent by writing the photo file.
 */
package com.obvelix.tms.driver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;

import com.google.gson.JsonObject;
import com.obvelix.tms.driver.bean.DriverTask;
import com.obvelix.tms.driver.bean.Station;
import com.obvelix.tms.driver.ui.DriverDepartActivity;
import com.obvelix.tms.driver.ui.DriverSignActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import java.util.HashMap;
import java.util.Map;

import app.driver.ui.FenceManager;
import app.tms.driver.request.DriverApi;
import common.util.AppUtils;

/**
 * Driver screens: the fences and the current task are static, so each test starts without them;
 * helpers fetch a task as the task list does and open the screens as the list opens them.
 */
public abstract class DriverTestBase extends AppTestBase {

    @Before
    public void freshDriver() {
        // These statics would otherwise keep one test's fences and task for the next.
        FenceManager.geoFenceClient = null;
        FenceManager.currentTask = null;
        FenceManager.fences = null;
        Application app = (Application) context();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        // Driver requests need the bearer headers and prefs that `loggedInAs` leaves.
        loggedInAs("driver01");
        // Each test has its own storage folder, while the depart screen keeps its photo folder in a static.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Rebuilt in each test because the static keeps the first test's path while each test has
        // its own storage folder.
        DriverDepartActivity.appDirPath = Environment.getExternalStorageDirectory() + DriverDepartActivity.appDirName;
    }

    /** Sets a station's flags on the server (index in the task's station list). */
    protected static void station(long taskId, int index, int arrived, int departured) {
        synchronized (server.state) {
            // `index` is the position in the task's station list; the flags are set in place on
            // the server's JSON.
            JsonObject st = server.state.task(taskId).getAsJsonArray("stations").get(index).getAsJsonObject();
            st.addProperty("arrived", arrived);
            st.addProperty("departured", departured);
        }
    }

    /** Sets a task's status on the server (1 waiting to depart ... 4 finished). */
    protected static void taskStatus(long taskId, int status) {
        synchronized (server.state) {
            server.state.task(taskId).addProperty("status", status);
        }
    }

    protected static JsonObject serverStation(long taskId, int index) {
        synchronized (server.state) {
            // Returns a deep copy, so callers cannot change the server's JSON outside the lock.
            return server.state.task(taskId).getAsJsonArray("stations").get(index).getAsJsonObject().deepCopy();
        }
    }

    /** The task as the driver's task list receives it. */
    protected static DriverTask task(String vehicleNoCode) {
        Map<String, String> q = new HashMap<>();
        q.put("driverCode", "driver01");
        q.put("vehicleNoCode", vehicleNoCode);
        // Runs the request on the calling thread and takes the first task in the list.
        return new DriverApi().service.listDriverTasks(q).blockingFirst().getData().get(0);
    }

    /** Opens the sign screen for a station as a tap on the task row does. */
    protected static DriverSignActivity openSign(DriverTask task, Station station) {
        // The sign screen reads the current task from this static and the vehicle from prefs, so
        // both are set before it starts.
        FenceManager.currentTask = task;
        AppUtils.putValue(context(), "vehicleNoCode", task.getVehicleNoCode());
        AppUtils.putValue(context(), "vehicleNoId", task.getVehicleNoId());
        Intent intent = new Intent(context(), DriverSignActivity.class);
        intent.putExtra("vehicleNoCode", task.getVehicleNoCode());
        intent.putExtra(Station.class.getSimpleName(), station);
        DriverSignActivity activity = Robolectric.buildActivity(DriverSignActivity.class, intent).setup().get();
        // The screen loads its task asynchronously, and tests need it before they act.
        waitFor(() -> activity.driverTask != null);
        return activity;
    }

    /**
     * Static and never reset, so it keeps growing across tests; the third fix of a run is 180,000
     * ms ahead.
     */
    private static long fixClock;

    /** A GPS fix at the point, as the device would report it. */
    protected static void fix(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        // Fixes closer together than the clients' interval are dropped, so each one is a minute on.
        fixClock += 60_000;
        location.setTime(System.currentTimeMillis() + fixClock);
        // The same offset in nanoseconds: 60,000 ms × 1,000,000 = 6 × 10^10 ns per fix, well
        // within a long.
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos() + fixClock * 1_000_000);
        LocationManager lm = (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).simulateLocation(location);
        // Delivers the fix to the listeners before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A small picture as a camera writes it. */
    protected static byte[] picture() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // An 8×8 bitmap encoded as PNG, which keeps the photo small but valid.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Plays the camera the activity just started for a result: writes the photo where the intent's
     * EXTRA_OUTPUT points and reports RESULT_OK.
     */
    protected static void camera(Activity activity, byte[] photo) throws IOException {
        // Takes the capture intent the screen started; each call consumes one started intent.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.getAction());
        Uri uri = started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The screens put their photos under external storage TmsDriver/; the uri ends with the name.
        Files.write(new File(Environment.getExternalStorageDirectory(), "TmsDriver/" + uri.getLastPathSegment()).toPath(), photo);
        // Reports success with no data intent; the screen finds the photo at the file it asked
        // for.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String str(int id) {
        return context().getString(id);
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
