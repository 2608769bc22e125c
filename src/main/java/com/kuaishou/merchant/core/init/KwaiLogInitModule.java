package com.kuaishou.merchant.core.init;

import android.app.Application;
import android.util.Log;

/**
 * Sets up the app's file logger. Without the logging SDK it only records that logging is ready,
 * and the log calls go to logcat.
 */
public final class KwaiLogInitModule {

    private static final String TAG = "KwaiLogInitModule";
    private static volatile boolean initialized;

    private KwaiLogInitModule() {
    }

    public static synchronized void initLogger(Application application) {
        if (initialized || application == null) {
            return;
        }
        initialized = true;
        logReady = true;
        Log.i(TAG, "logger ready for " + application.getPackageName());
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /** True once the logger is set up; log calls made before it are dropped by some callers. */
    public static volatile boolean logReady;
}
