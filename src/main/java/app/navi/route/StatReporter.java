/*
 * Writes the event's sdk, version, code and content on one info-level line under the tag
 * StatReporter; a null content prints as "null".
 */
package app.navi.route;

import android.content.Context;
import android.util.Log;

/**
 * Reports the navigation's usage statistics; there is no statistics server here, so they go to
 * Android's log.
 */
public class StatReporter {

    public static void report(StatEvent event, Context context) {
        Log.i("StatReporter", event.sdk + " " + event.version + " " + event.code + " " + event.content);
    }
}
