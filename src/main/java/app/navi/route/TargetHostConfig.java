/*
 * Holds a mode and a host as public static fields that any code can overwrite.
 */
package app.navi.route;

/**
 * A target host for the voice service (used in mode 1).
 */
public class TargetHostConfig {

    public static int mode;
    public static String host;
}
