/*
 * Short static calls over the Android log with the caller's tag; null messages print as "null".
 */
package log;

import android.util.Log;

/** Short static logging helpers over the Android log. */
public final class Logger {
    /**
     * Used only by e, the one call without a tag argument.
     */
    private static final String DEFAULT_TAG = "Logger";

    private Logger() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }

    /** Logs a caught exception with its stack trace. */
    public static void e(Throwable tr) {
        // Takes the throwable's message as the text, so e(null) logs "null" with no stack trace.
        Log.e(DEFAULT_TAG, String.valueOf(tr == null ? null : tr.getMessage()), tr);
    }
}
