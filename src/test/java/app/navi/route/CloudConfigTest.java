/*
 * Checks how the navigation applies the cloud config it finds on disk and when it sends its config
 * requests. The test writes a config file, starts the navigation, and waits until the static list
 * `CloudConfigClient.requests` holds the expected entries. It then checks the stored preference
 * and the static `NaviSettings`. A second start shows the settings taking effect. Moving the saved
 * stamp back a day makes the requests go out again. `stop` drains the task executor before any
 * assertion reads the list.
 */
package app.navi.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obvelix.tms.driver.AppTestBase;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import common.util.AppUtils;

/**
 * The cloud config the navigation loads at start-up, from the offline client's kept config.
 */
public class CloudConfigTest extends AppTestBase {

    /**
     * The exact string the client records for a full config request; the assertions compare it
     * verbatim. The keys used in the written config file are among its entries.
     */
    static final String BLOCKS = "11K;001;14P;14Q;158;15F;15Q;168;16V;165;17K;17R;17E;185;186";

    /**
     * Destroys the navigation once its tasks, the config answers among them, are done; a task still
     * running at the shutdown hands its answer to a new executor, which is drained too.
     */
    private static void stop(AMapNaviImpl navi) throws InterruptedException {
        // Taken before `destroy`, so the executor that was running the start-up tasks can still be
        // awaited.
        ExecutorService tasks = TaskExecutor.executor;
        navi.destroy();
        while (tasks != null) {
            // The boolean result is ignored, so a timeout only ends this wait after 5 s and the
            // loop still re-reads the static.
            tasks.awaitTermination(5, TimeUnit.SECONDS);
            ExecutorService late = TaskExecutor.executor;
            // The loop ends once the static holds the executor just awaited or null. A different
            // executor was created after the shutdown, so it is shut down and awaited on the next
            // pass.
            tasks = late == tasks || late == null ? null : late;
            if (tasks != null) {
                tasks.shutdown();
            }
        }
    }

    @Test
    public void configIsAppliedAndTheDailyRequestSentOncePerDay() throws Exception {
        // Written before the navigation is built so start-up reads it. `15Q`'s able is the string
        // "false" and `185`'s truckAble is the string "0", while `14P` uses a real number and
        // boolean.
        Files.write(new File(context().getFilesDir(), "cloud_config.json").toPath(), ("{\"data\":{"
                + "\"15Q\":{\"able\":\"false\"},\"14P\":{\"bc\":5,\"able\":true},\"185\":{\"truckAble\":\"0\",\"rideMaxLength\":800}},"
                + "\"meta\":{\"updateEnabled\":false}}").getBytes(StandardCharsets.UTF_8));
        // The list is static and outlives earlier tests, so it is emptied to make the indexes
        // below start at 0.
        CloudConfigClient.requests.clear();
        AMapNaviImpl navi = new AMapNaviImpl(context());
        waitFor(() -> CloudConfigClient.requests.size() == 2);
        stop(navi);

        // One full request followed by a null entry, which is the bare daily request.
        assertEquals(Arrays.asList(BLOCKS, null), CloudConfigClient.requests);
        // The default of true means a missing preference fails here too; only the file's
        // updateEnabled false can make this pass.
        assertFalse(AppUtils.getBoolean(context(), "is_exception_log_update", true));
        // The `14P` entry's bc of 5 and able true show up in `NaviSettings`.
        assertEquals(5, NaviSettings.statisticsRate);
        assertTrue(NaviSettings.statisticsEnabled);
        // the next start applies the settings: custom voice off, truck limit off, ride limit 800
        navi = new AMapNaviImpl(context());
        assertFalse(navi.playTTS("测试", true));
        assertEquals(Integer.valueOf(-1), navi.mNaviSetting.routeLimits.get(5));
        assertEquals(Integer.valueOf(800), navi.mNaviSetting.routeLimits.get(1));
        // This time only one more request is sent, the full one, because the stamp saved by the
        // first start is still from today.
        waitFor(() -> CloudConfigClient.requests.size() == 3);
        stop(navi);
        assertEquals(BLOCKS, CloudConfigClient.requests.get(2));

        // a stamp from yesterday sends the bare request again
        AppUtils.getPreferences(context()).edit().putLong("cloud_update_timestamp", System.currentTimeMillis() - 86_400_000L).apply();
        AuthUtils.loadAuthConfig(context());
        // No wait follows, so both new requests must already be recorded when `loadAuthConfig`
        // returns.
        assertEquals(Arrays.asList(BLOCKS, null), CloudConfigClient.requests.subList(3, 5));
    }
}
