/*
 * Converts day texts and year/month numbers into the zero-padded forms the server takes. Day texts
 * go through parseDay, and any failure there yields an empty string instead of an exception.
 */
package app.driver.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts sent to the server.
 */
public class DateUtils {

    public static final DateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    /**
     * "yyyy-MM" of a month; a month at or below 0 (or above 12) rolls into the year before (after).
     */
    public static String formatYearMonth(int year, int month) {
        // Counting months from year 0 lets floorDiv and floorMod carry the overflow. Year 100 with
        // month 13 gives index 1212, which is 0101-01, and month 0 gives 1199, which is 0099-12.
        int index = year * 12 + month - 1;
        return String.format(Locale.CHINA, "%04d-%02d", Math.floorDiv(index, 12), Math.floorMod(index, 12) + 1);
    }

    /**
     * "yyyy-MM-dd" of a day written as "yyyy-M-d", or "" for none.
     */
    public static String format(String day) {
        Date date = parseDay(day);
        // A new formatter on each call keeps callers from sharing SimpleDateFormat state.
        return date == null ? "" : new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    public static String startOfDay(String day) {
        String text = format(day);
        // Empty input stays empty and never becomes a bare time.
        return text.isEmpty() ? "" : text + " 00:00:00";
    }

    public static String endOfDay(String day) {
        String text = format(day);
        return text.isEmpty() ? "" : text + " 23:59:59";
    }

    private static Date parseDay(String day) {
        if (day == null || day.isEmpty()) {
            return null;
        }
        try {
            // Parsing is lenient by default, so a month of 13 rolls into the next year instead of
            // failing, and any text after the day is ignored.
            return new SimpleDateFormat("yyyy-M-d", Locale.CHINA).parse(day);
        } catch (ParseException e) {
            return null;
        }
    }
}
