/*
 * Holder keeps one shared instance, created when Holder is first used.
 */
package app.navi.route;

/**
 * Loader of the engine's native library (loaded by AMapNaviImpl through System.loadLibrary).
 */
public class NativeLibLoader {

    public static class Holder {
        public static NativeLibLoader instance = new NativeLibLoader();
    }
}
