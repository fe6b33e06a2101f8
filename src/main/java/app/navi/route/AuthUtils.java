/*
 * Sets up the exception-log config and requests cloud settings. The cached update flag is copied
 * into a config from NaviUtils.createConfig() and saved. A first request goes out with a fixed
 * list of section keys, and CloudConfigCallback applies its reply. A second request, with no keys
 * and no listener, goes out only when the stored cloud_update_timestamp falls on an earlier
 * calendar day. The callback also writes that timestamp, so a reply that arrives before the check
 * can stop the daily request.
 */
package app.navi.route;

import android.content.Context;

import common.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class AuthUtils {

    public static void loadAuthConfig(Context context) {
        try {
            ExceptionLogConfig exConfig = NaviUtils.createConfig();
            // 本地直接读缓存
            try {
                // With no cached value the flag defaults to true, so the first run saves the
                // config with updateFlag 1.
                boolean isExceptionLogUpdate = AppUtils.getBoolean(context, "is_exception_log_update", true);
                exConfig.updateFlag = isExceptionLogUpdate ? 1 : 0;
                ErrorLogger.saveConfig(context, exConfig);
            } catch (ConfigException e) {
                e.printStackTrace();
            }

            CloudConfigClient.request(
                context,
                exConfig,
                "11K;001;14P;14Q;158;15F;15Q;168;16V;165;17K;17R;17E;185;186",
                new CloudConfigCallback(context));
            // Holding the class lock makes the date check and the timestamp write one step for
            // concurrent callers of this method, so they cannot both see an old day and both send.
            synchronized (AuthUtils.class) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                long now = System.currentTimeMillis();
                long lastUpdate = AppUtils.getPreferences(context).getLong("cloud_update_timestamp", 0);
                // Days are compared as yyyy-MM-dd text in the default time zone, not by elapsed
                // time. A stored 0 formats as an early date and so always triggers. A last update
                // at 23:59 and a call at 00:01 also differ, so the request fires after two
                // minutes.
                if (!format.format(new Date(now)).equals(format.format(new Date(lastUpdate)))) {
                    CloudConfigClient.request(
                        context,
                        exConfig,
                        null,
                        (Map) null);
                    AppUtils.getPreferences(context).edit().putLong("cloud_update_timestamp", System.currentTimeMillis()).apply();
                }
            }
        } catch (Throwable e) {
            // Every Throwable is printed and logged here and never rethrown, so a failed setup
            // does not reach the caller.
            e.printStackTrace();
            ErrorLogger.logError(e, "AuthUtils", "loadAuthConfig(Context context)");
        }

    }
}
