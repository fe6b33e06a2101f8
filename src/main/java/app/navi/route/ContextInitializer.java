/*
 * Holder.instance is created when Holder is first used, which gives a single shared instance. Its
 * init takes a Context and does not act on it.
 */
package app.navi.route;

import android.content.Context;

/**
 * Start-up hook of the navigation's context users; nothing to set up here.
 */
public class ContextInitializer {

    public static class Holder {
        public static ContextInitializer instance = new ContextInitializer();
    }

    public void init(Context context) {
    }
}
