/*
 * Makes module startup happen at most once per process. init is synchronized, and the volatile
 * flag lets isInitialized read it without taking the lock.
 */
package app.evroza;

import android.util.Log;

/**
 * One-time setup of the evroza module at startup.
 */
public final class EvrozaInit {

    private static final String TAG = "EvrozaInit";
    private static volatile boolean initialized;

    private EvrozaInit() {
    }

    public static synchronized void init() {
        if (initialized) {
            Log.i(TAG, "already initialized");
            return;
        }
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
