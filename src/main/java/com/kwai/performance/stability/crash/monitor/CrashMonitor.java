package com.kwai.performance.stability.crash.monitor;

import android.app.Application;
import android.util.Log;

/**
 * Stand-in for the crash monitor: no crash collection service in this build. Reported
 * exceptions are written to the Android log only.
 */
public final class CrashMonitor {
    private static final String TAG = "CrashMonitor";
    private static volatile boolean sInitialized;

    private CrashMonitor() {
    }

    /** Marks the monitor ready; there is nothing to set up. */
    public static void fastInit(Application application) {
        sInitialized = application != null;
    }

    public static boolean isInitialized() {
        return sInitialized;
    }

    /** Stack trace hooks are not available; nothing to enable. */
    public static void enableGetStackTraceHook() {
    }

    /** An exception the caller caught and survived. */
    public static void handleCaughtException(Throwable error) {
        if (error != null) {
            Log.w(TAG, "caught exception", error);
        }
    }

    /** An exception of the given kind, with the monitor's message object describing it. */
    public static void handleException(Throwable error, Object message, Object type) {
        Log.e(TAG, "exception (" + type + ")", error);
    }
}
