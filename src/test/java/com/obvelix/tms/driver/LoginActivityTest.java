/*
 * Drives the log-in screen through clicks against the stub SSO and gateway. `open` and `finish`
 * wait for the loading dialog to close, and `finish` then takes the next started activity, which
 * is null when the log-in was refused. `assertLoggedIn` checks what a log-in must leave:
 * MainActivity started, the screen finishing, the prefs, the bearer header, and the server's
 * ticket map. One test calls `LoginManager.parseErrorBody` directly.
 */
package com.obvelix.tms.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.obvelix.loginmodule.activity.LoginActivity;
import com.obvelix.loginmodule.bean.UserInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import app.core.http.ApiHeaders;
import app.core.login.callback.LoginCallback;
import app.login.net.LoginManager;
import app.server.ServerConfig;
import common.util.AppUtils;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

/** The launcher screen and its log-ins against the stand-in SSO and gateway. */
public class LoginActivityTest extends AppTestBase {

    private LoginActivity open() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The screen runs an update check on start, shown by the same loading dialog.
        waitFor(() -> !a.loadingDialog.isShowing()); // the update check on start
        return a;
    }

    private static void login(LoginActivity a, String user, String password, boolean employee) {
        // The user name goes through the scan input view, not an EditText.
        a.scanInput.setCenterText(user);
        ((EditText) a.findViewById(R.id.et_password)).setText(password);
        ((CheckBox) a.findViewById(R.id.cb_employee)).setChecked(employee);
        a.findViewById(R.id.btn_login).performClick();
    }

    /** Waits for the log-in to end; returns MainActivity's intent or null. */
    private static Intent finish(LoginActivity a) {
        waitFor(() -> !a.loadingDialog.isShowing());
        return shadowOf(a).getNextStartedActivity();
    }

    private static void assertLoggedIn(LoginActivity a, String user) {
        // Null here would mean no MainActivity was started.
        Intent next = finish(a);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
        assertEquals(user, AppUtils.getString(a, "username"));
        assertEquals("Bearer " + AppUtils.getString(a, "token"), ApiHeaders.headers.get("Authorization"));
        synchronized (server.state) {
            // The server must map this token to the user, so the prefs hold a live ticket.
            assertEquals(user, server.state.tickets.get(AppUtils.getString(a, "token")));
        }
    }

    @Test
    public void launchShowsLoginScreen() {
        LoginActivity a = open();
        assertEquals(ServerConfig.Environment.ONLINE, ServerConfig.env);
        assertEquals("TMS司机登录", ((android.widget.TextView) a.findViewById(R.id.tv_login_title)).getText().toString());
        assertTrue(a.findViewById(R.id.btn_login).isShown());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void driverLogsInThroughWarelogin() {
        // Collects OkHttp's java.util.logging output during the log-in.
        List<String> httpLog = new ArrayList<>();
        Handler handler = new Handler() {
            @Override
            public void publish(LogRecord record) {
                httpLog.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        Logger okHttpLogger = Logger.getLogger(OkHttpClient.class.getName());
        okHttpLogger.addHandler(handler);
        try {
            LoginActivity a = open();
            login(a, "driver01", PASSWORD, false);
            assertLoggedIn(a, "driver01");
        } finally {
            // The logger is global, so the handler is removed even if the log-in fails.
            okHttpLogger.removeHandler(handler);
        }
        // No logged line may carry a password form field.
        assertFalse(httpLog.stream().anyMatch(line -> line.contains("password=")));
    }

    @Test
    public void employeeLogsInWithEncryptedPasswordAndTickets() {
        LoginActivity a = open();
        login(a, "provider01", PASSWORD, true);
        assertLoggedIn(a, "provider01");
    }

    @Test
    public void refusedLoginsShowTheirMessage() {
        LoginActivity a = open();
        // An empty user name is refused before any request is made.
        login(a, "", PASSWORD, false);
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        // Here only the password is empty; the employee box is checked.
        login(a, "driver02", "", true);
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        login(a, "nosuchuser", PASSWORD, false);
        assertNull(finish(a));
        assertEquals("帐号找不到", ShadowToast.getTextOfLatestToast());
        // Five wrong passwords, each refused with the same message.
        for (int i = 0; i < 5; i++) {
            login(a, "driver02", "wrong", false);
            assertNull(finish(a));
            assertEquals("帐号或密码不正确", ShadowToast.getTextOfLatestToast());
        }
        // The correct password is still refused after five failures.
        login(a, "driver02", PASSWORD, false);
        assertNull(finish(a));
        assertEquals("用户名和密码输入错误超过五次", ShadowToast.getTextOfLatestToast());
        synchronized (server.state) {
            // The refused sixth try leaves the count at 5 and creates no TGT.
            assertEquals(5, (int) server.state.failedTries.get("driver02"));
            assertFalse(server.state.tgts.containsValue("driver02"));
        }
    }

    @Test
    public void unauthorizedWithoutExceptionNameStillReportsError() throws Exception {
        LoginManager manager = new LoginManager();
        List<String> errors = new ArrayList<>();
        manager.callback = new LoginCallback() {
            @Override
            public void onSuccess(UserInfo userInfo) {
            }

            @Override
            public void onError(String err) {
                errors.add(err);
            }
        };
        // An empty exception list in a 401 body must still produce exactly one error.
        LoginManager.parseErrorBody(manager, ResponseBody.create(null, "{\"authentication_exceptions\":[]}"));
        assertEquals(1, errors.size());
    }

    @Test
    public void sessionConflictAsksAndConfirmingLogsIn() {
        // An existing session for the user makes the next log-in conflict.
        String oldTicket = loggedInAs("provider02");
        LoginActivity a = open();
        login(a, "provider02", PASSWORD, false);
        assertNull(finish(a));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("该账号已在其他设备登录，是否强制登录？", shadowOf(dialog).getMessage().toString());
        // Confirming forces the log-in, and the old ticket is dropped on the server.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertLoggedIn(a, "provider02");
        synchronized (server.state) {
            assertFalse(server.state.tickets.containsKey(oldTicket));
        }
    }
}
