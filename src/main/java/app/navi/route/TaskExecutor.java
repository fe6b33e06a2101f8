/*
 * Hands out one lazily created single-thread executor. A new one is built whenever the field is
 * null or the last executor was shut down.
 */
package app.navi.route;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The shared background thread of the navigation; made again after a shutdown.
 */
public class TaskExecutor {

    public static ExecutorService executor;

    /**
     * Synchronized so that two first callers cannot each create an executor.
     */
    public static synchronized ExecutorService getExecutor() {
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor(task -> {
                Thread thread = new Thread(task, "navi-task");
                // A daemon thread does not keep the process alive on its own.
                thread.setDaemon(true);
                return thread;
            });
        }
        return executor;
    }
}
