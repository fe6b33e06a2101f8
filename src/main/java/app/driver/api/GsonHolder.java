/*
 * Keeps one Gson instance in a public static field for the app's JSON work.
 */
package app.driver.api;

import com.google.gson.Gson;

public class GsonHolder {
    /**
     * Single instance created when the class loads, shared by all callers.
     */
    public static Gson gson = new Gson();
}
