/*
 * Keeps two static switches. getInstance ignores its config and returns a new object on each call.
 * configure overwrites both switches, so every instance sees the same values.
 */
package app.navi.route;

import android.content.Context;

/**
 * The native crash capture switches the cloud config sets.
 */
public class SoConfigManager {

    public static boolean able, filter;

    public static SoConfigManager getInstance(ExceptionLogConfig config) {
        return new SoConfigManager();
    }

    public void configure(Context context, boolean able, boolean filter) {
        SoConfigManager.able = able;
        SoConfigManager.filter = filter;
    }
}
