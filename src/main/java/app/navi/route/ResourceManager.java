/*
 * Holder keeps one shared instance, created when Holder is first used.
 */
package app.navi.route;

/**
 * Holder of the engine's resources (read from the assets under "navi/").
 */
public class ResourceManager {

    public static class Holder {
        public static final ResourceManager INSTANCE = new ResourceManager();
    }
}
