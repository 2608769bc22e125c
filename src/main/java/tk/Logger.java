/*
 * Writes info, warning and error lines to Android's log, all under the TKContainer tag.
 */
package tk;

import android.util.Log;

/**
 * Log of the dynamic-card containers, under one tag.
 */
public final class Logger {

    public static final String TAG = "TKContainer";

    private Logger() {
    }

    public static void info(String message) {
        // String.valueOf writes a null message as the text "null".
        Log.i(TAG, String.valueOf(message));
    }

    public static void warn(String message) {
        Log.w(TAG, String.valueOf(message));
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void error(String message, Throwable throwable) {
        Log.e(TAG, String.valueOf(message), throwable);
    }
}
