/*
 * Sets the release version on the test server, launches LoginActivity and waits for its startup
 * check to end, then checks the outcome. A newer release shows a non-cancelable prompt whose
 * positive button downloads the APK and starts an install intent. An equal version does nothing,
 * and an unreachable server gives a toast.
 */
package com.obvelix.tms.driver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.obvelix.loginmodule.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The update check LoginActivity runs on start, against the stand-in update server. */
public class UpdateCheckTest extends AppTestBase {

    private static LoginActivity launchWithRelease(String version) {
        // The release is set before the activity is built, because the check runs during setup and
        // its end is awaited through the loading dialog.
        synchronized (server.state) {
            server.state.setReleaseVersion(version);
        }
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor(() -> !a.loadingDialog.isShowing());
        return a;
    }

    @Test
    public void newerReleaseDownloadsAndInstalls() throws Exception {
        LoginActivity a = launchWithRelease("1.0.1");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 1.0.1，请更新后使用", shadowOf(dialog).getMessage().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The install intent comes only after the download, so the test waits until an activity
        // start is recorded.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent install = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        Uri apk = install.getData();
        assertEquals("com.obvelix.tms.driver.cloud2.file.provider", apk.getAuthority());
        // The content URI path and the file under getFilesDir name the same saved APK, whose bytes
        // must equal what the server holds for /files/tms-driver.apk.
        assertEquals("/files/DownloadApp/tms-drivertms-driver.apk", apk.getPath());
        File file = new File(a.getFilesDir(), "DownloadApp/tms-drivertms-driver.apk");
        synchronized (server.state) {
            assertArrayEquals(server.state.files.get("/files/tms-driver.apk"), Files.readAllBytes(file.toPath()));
        }
    }

    @Test
    public void sameVersionShowsNoDialog() {
        LoginActivity a = launchWithRelease("1.0.0");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void failedQueryShowsToast() {
        // Port 1 on loopback makes the version query fail. The finally block points tms.server
        // back at the test server for the tests that follow.
        System.setProperty("tms.server", "http://127.0.0.1:1");
        try {
            launchWithRelease("1.0.0");
        } finally {
            System.setProperty("tms.server", server.url());
        }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("检查版本失败\n"));
    }
}
