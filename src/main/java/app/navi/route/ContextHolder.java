/*
 * Stores a Context in a static field that init sets. The field stays null until init is called.
 */
package app.navi.route;

import android.content.Context;

/**
 * The application context of the navigation.
 */
public class ContextHolder {

    public static Context context;

    public static void init(Context context) {
        ContextHolder.context = context;
    }
}
