// Logging SDK (outside code): the SDK's own diagnostic log lines.
package com.velbeno.gifshow.log;

import android.util.Log;

public final class LoggingSdkLogUtils {
    private static final String TAG = "LoggingSdk";

    private LoggingSdkLogUtils() {
    }

    /** Logs how the enum-name mapping's init went and how long it took. */
    public static void e(boolean initSucceeded, long costMs) {
        Log.i(TAG, "enum mapping init " + (initSucceeded ? "succeeded" : "failed") + " in " + costMs + " ms");
    }
}
