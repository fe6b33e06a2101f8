/*
 * Static voice settings shared across the navigation. checkStatistics reads the synthesis count
 * that other code raises. Once the count reaches statisticsRate, it reports the count as a tts
 * StatEvent and resets it.
 */
package app.navi.route;

import android.content.Context;

/**
 * The navigation's voice settings: synthesis count and its statistics, voice service keys and
 * voice mode.
 */
public class NaviSettings {

    public static int composeCount;
    public static int statisticsRate = 1;
    public static boolean statisticsEnabled;
    public static String aliAccessKey = "";
    public static String aliSecret = "";
    public static boolean useInnerVoice;
    public static boolean useSameTtsService;

    /**
     * With statistics on, reports the synthesis count once it reaches the rate and starts counting
     * again; true when it reported.
     */
    public static boolean checkStatistics(Context context) {
        // Example: with rate 1, a count of 0 returns false, and a count of 3 reports 3 and resets
        // the count to 0.
        if (!statisticsEnabled || composeCount < statisticsRate) return false;
        StatEvent event = new StatEvent(context, "navi", "7.6.0", "tts");
        event.setContent("{\"tts_compose_count\":\"" + composeCount + "\"}");
        StatReporter.report(event, context);
        composeCount = 0;
        return true;
    }
}
