/*
 * Holds a mutable tile position of x, y and zoom, with no range checks.
 */
package app.navi.route;

/**
 * The tile layer's coordinates.
 */
public class TileOverlayDelegate {

    public static class TileCoord {
        public int x, y, zoom;
    }
}
