/*
 * Writes messages to logcat at info or error level; every method passes the message through
 * String.valueOf, so a null message is logged as the text "null" rather than failing.
 */
package app.logging;

import android.util.Log;

/** Logs the message screens' info and errors to logcat. */
public final class ErrorLogger {

    private ErrorLogger() {
    }

    /**
     * log and info are the same info-level call; error and logError are the same error-level call
     * with a throwable, and e is that call without one.
     */
    public static void log(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, String.valueOf(message), throwable);
    }

    public static void logError(String tag, String message, Throwable throwable) {
        Log.e(tag, String.valueOf(message), throwable);
    }
}
