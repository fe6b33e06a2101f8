/*
 * Names an SDK's preference file; of appends "_sdk", so of("navi") gives "navi_sdk".
 */
package app.navi.route;

/**
 * The preference file of an SDK.
 */
public class SdkPrefs {

    public final String name;

    public SdkPrefs(String name) {
        this.name = name;
    }

    public static SdkPrefs of(String sdk) {
        return new SdkPrefs(sdk + "_sdk");
    }
}
