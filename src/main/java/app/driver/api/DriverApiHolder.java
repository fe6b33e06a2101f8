package app.driver.api;

public class DriverApiHolder {
    /**
     * Single instance created when the class loads, shared by all callers.
     */
    public static e.f.b.e_2 apiClient = new e.f.b.e_2();
}
