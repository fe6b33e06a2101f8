package app.driver.api;

import com.google.gson.Gson;

public class DriverApiHolder {
    /**
     * Single instance created when the class loads, shared by all callers.
     */
    public static Gson apiClient = new Gson();
}
