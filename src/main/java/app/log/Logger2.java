package app.log;

import android.util.Log;

/** Log lines of the signalling and dialog code under one tag, with an optional sub-tag. */
public final class Logger2 {
    private static final String TAG = "AppLog";

    private Logger2() {
    }

    public static void log(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
