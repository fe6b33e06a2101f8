/*
 * reset does nothing, since no routes are kept here.
 */
package app.navi.route;

/**
 * The routes kept beyond the observers' maps; there are none to drop.
 */
public class RouteStore {

    public static void reset() {
    }
}
