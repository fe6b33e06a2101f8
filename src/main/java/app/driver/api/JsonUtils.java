/*
 * Turns any object into JSON with the Gson that GsonHolder.gson holds at the time of the call.
 */
package app.driver.api;

/**
 * Writes objects as JSON for the log, with the app's shared Gson.
 */
public class JsonUtils {

    public static String toJson(Object object) {
        return GsonHolder.gson.toJson(object);
    }
}
