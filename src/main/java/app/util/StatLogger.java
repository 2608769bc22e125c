package app.util;

import android.util.Log;

/** Writes a named statistics event with its JSON payload to the log. */
public final class StatLogger {
    private static final String TAG = "StatLogger";

    private StatLogger() {
    }

    public static void logPair(String key, String value) {
        Log.i(TAG, key + ": " + value);
    }
}
