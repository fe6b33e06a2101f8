/*
 * Offers a static init hook that takes a Context. Calling it has no effect.
 */
package app.navi.route;

import android.content.Context;

/**
 * Loads the navigation's local config; it has none beyond the preferences its users read.
 */
public class ConfigLoader {

    public static void init(Context context) {
    }
}
