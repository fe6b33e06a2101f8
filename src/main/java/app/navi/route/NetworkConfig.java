/*
 * Both default to 10 seconds; RequestParams copies connectionTimeout when it is built.
 */
package app.navi.route;

/**
 * The navigation's network timeouts in milliseconds.
 */
public class NetworkConfig {

    public static int connectionTimeout = 10000;
    public static int soTimeout = 10000;
}
