/*
 * Gives every test class one `StubServer` for the class's lifetime and publishes its URL in the
 * `tms.server` system property. After each test, `resetStatics` clears state that statics would
 * otherwise carry into the next test. `loggedInAs` runs the server's log-in, ticket and validate
 * steps under its lock. It then stores what a real log-in leaves in prefs and `ApiHeaders`.
 * `waitFor` pumps the main looper until a condition holds, because replies arrive on network
 * threads and post back to it.
 */
package com.obvelix.tms.driver;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.core.content.FileProvider;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.core.http.ApiHeaders;
import common.util.AppUtils;
import stubserver.StubServer;

/**
 * Base of the app's tests: each test class gets its own stand-in server, loaded from
 * stubs/server/data.json, and the app is pointed at it through the "tms.server" setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * The password the log-in tests and `loggedInAs` use for the stub users.
     */
    public static final String PASSWORD = "123456";

    /**
     * Static and shared by all tests of a class; started before the first test and stopped after
     * the last one.
     */
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        // Port 0 takes any free port, and `url()` reports the one chosen.
        server = StubServer.start(0, Paths.get("stubs/server/data.json"));
        System.setProperty("tms.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Cleared so a later class without this server does not see a dead URL.
        System.clearProperty("tms.server");
    }

    /**
     * Resets what stays behind in statics between tests: the log-in headers; ButterKnife's click
     * flag, which a posted task re-enables (let it run); FileProvider's folders per authority, kept
     * as the test that used it first had them.
     */
    @After
    public void resetStatics() throws ReflectiveOperationException {
        // Drops the log-in headers so each test starts logged out.
        ApiHeaders.headers = null;
        // Runs the task that turns the click flag back on before the next test.
        shadowOf(Looper.getMainLooper()).idle();
        // Reached by reflection because the field is private. Clearing it makes the next test's
        // FileProvider read its folders again.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Leaves what a successful log-in leaves (the log-in tests go through the screen): a session on
     * the server, the prefs username and token, and the bearer headers.
     */
    protected static String loggedInAs(String user) {
        String ticket;
        // The server's handler threads use the same state, so the three steps run under its lock.
        synchronized (server.state) {
            String tgt = server.state.login(user, PASSWORD, true);
            String st = server.state.serviceTicket(tgt, null);
            // Log-in gives a TGT, the TGT gives a service ticket, and validating that ticket
            // yields the access ticket used as the token.
            ticket = server.state.validate(st, null).get("ticket").getAsString();
        }
        AppUtils.putValue(context(), "username", user);
        AppUtils.putValue(context(), "token", ticket);
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + ticket);
        headers.put("tenantCode", "FKM");
        headers.put("Accept-Language", "zh-CN,zh");
        ApiHeaders.headers = headers;
        return ticket;
    }

    /**
     * Runs the main looper until the condition holds: replies come in on network threads.
     */
    protected static void waitFor(BooleanSupplier condition) {
        // A 10-second limit measured in wall-clock time.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Idling first runs whatever the network threads have posted to the main looper before
            // the condition is read.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Checked after the condition, so a condition that turns true just before the deadline
            // still passes.
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                // Gives the network threads time to work between passes.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
