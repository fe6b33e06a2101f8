/*
 * decode and unscramble both return their argument unchanged. isValidString is true only for a
 * non-null, non-empty string.
 */
package app.navi.route;

import android.text.TextUtils;

/**
 * The navigation's hidden strings stay hidden: there is no decoder here, each value passes through
 * as it is.
 */
public class StringCodec {

    public static String decode(String value) {
        return value;
    }

    public static String unscramble(String value) {
        return value;
    }

    public static boolean isValidString(String value) {
        return !TextUtils.isEmpty(value);
    }
}
