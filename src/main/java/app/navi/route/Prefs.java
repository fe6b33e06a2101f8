/*
 * Reads a string from a private SharedPreferences file; an absent key returns null.
 */
package app.navi.route;

import android.content.Context;

/**
 * Reads a value of one of the navigation's preference files.
 */
public class Prefs {

    public static String getString(Context context, String file, String key) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, null);
    }
}
