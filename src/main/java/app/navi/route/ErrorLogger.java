/*
 * Sends every reported throwable to Android's log at warning level under the tag ErrorLogger,
 * labelled with the caller's class and method name. The four report names all end in report.
 * Server errors go to the same log line format with their info code, URL and ids. saveConfig keeps
 * the last accepted config in a static field.
 */
package app.navi.route;

import android.content.Context;
import android.util.Log;

/**
 * The navigation's error log (Android's log). report, logError, logException and log are one call
 * under the names the callers use.
 */
public class ErrorLogger {

    /**
     * saveConfig only ever stores a non-null value here, so this is null until the first
     * successful save.
     */
    public static ExceptionLogConfig config;

    public static void report(Throwable e, String className, String method) {
        Log.w("ErrorLogger", className + "." + method, e);
    }

    public static void logError(Throwable e, String className, String method) {
        report(e, className, method);
    }

    public static void logException(Throwable e, String className, String method) {
        report(e, className, method);
    }

    public static void log(Throwable e, String className, String method) {
        report(e, className, method);
    }

    public static void reportServerError(Context context, String url, String extra, String gsid, String csid, String infoCode) {
        Log.w("ErrorLogger", "server error " + infoCode + " at " + url + " gsid=" + gsid + " csid=" + csid);
    }

    public static void saveConfig(Context context, ExceptionLogConfig config) throws ConfigException {
        // A null config throws before the field is touched, so the previously saved config stays
        // in place.
        if (config == null) throw new ConfigException();
        ErrorLogger.config = config;
    }
}
