/*
 * Keeps the single Application object in a static field once onCreate runs, so static getters can
 * hand out a Context; EnvironmentConfig.configure runs only after that field is set.
 */
package com.obvelix.tms.driver;

import android.app.Application;
import android.content.Context;

import app.tms.driver.core.EnvironmentConfig;

/**
 * The application: sets up the servers and logging at start, and gives the app-wide context to
 * code that has none.
 */
public class TmsDriver extends Application {

    /**
     * Null until onCreate has run, so both getters throw NullPointerException if called before
     * that.
     */
    public static TmsDriver instance;

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        EnvironmentConfig.configure();
    }
}
