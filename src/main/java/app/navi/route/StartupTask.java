/*
 * A Runnable whose run loads the auth config through AuthUtils with the context it was built with.
 */
package app.navi.route;

import android.content.Context;

/**
 * Start-up work of the navigation, off the main thread: the cloud config.
 */
public class StartupTask implements Runnable {

    public final Context context;

    public StartupTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        AuthUtils.loadAuthConfig(context);
    }
}
