/*
 * Every public method goes through write, which sets the log priority and falls back to a default
 * tag. The methods come in groups that behave the same: d and debug log at DEBUG, e, error and
 * logError at ERROR, i and logInfo at INFO, and warn and logWarn at WARN. Only e and error take a
 * throwable.
 */
package app.log;

import android.util.Log;

import androidx.annotation.Nullable;

/**
 * Writes the app's diagnostic and error messages to the Android log, with an optional tag and
 * throwable.
 */
public final class ErrorLogger {
    private static final String DEFAULT_TAG = "ErrorLogger";

    private ErrorLogger() {
    }

    /**
     * String.valueOf turns a null message into the text "null", so the line is still written. A
     * throwable's stack trace is added after a newline, because Log.println takes no throwable
     * argument.
     */
    private static void write(int priority, @Nullable String tag, @Nullable Object message, @Nullable Throwable error) {
        String text = String.valueOf(message);
        if (error != null) {
            text = text + "\n" + Log.getStackTraceString(error);
        }
        // A null tag becomes DEFAULT_TAG, so e(null, "x") logs under "ErrorLogger".
        Log.println(priority, tag == null ? DEFAULT_TAG : tag, text);
    }

    public static void d(@Nullable String tag, @Nullable Object message) {
        write(Log.DEBUG, tag, message, null);
    }

    public static void debug(@Nullable String tag, @Nullable Object message) {
        write(Log.DEBUG, tag, message, null);
    }

    public static void e(@Nullable String tag, @Nullable Object message) {
        write(Log.ERROR, tag, message, null);
    }

    public static void e(@Nullable String tag, @Nullable Object message, @Nullable Throwable error) {
        write(Log.ERROR, tag, message, error);
    }

    public static void error(@Nullable String tag, @Nullable Object message) {
        write(Log.ERROR, tag, message, null);
    }

    public static void error(@Nullable String tag, @Nullable Object message, @Nullable Throwable error) {
        write(Log.ERROR, tag, message, error);
    }

    public static void logError(@Nullable String tag, @Nullable Object message) {
        write(Log.ERROR, tag, message, null);
    }

    public static void i(@Nullable String tag, @Nullable Object message) {
        write(Log.INFO, tag, message, null);
    }

    public static void logInfo(@Nullable String tag, @Nullable Object message) {
        write(Log.INFO, tag, message, null);
    }

    public static void logWarn(@Nullable String tag, @Nullable Object message) {
        write(Log.WARN, tag, message, null);
    }

    public static void warn(@Nullable String tag, @Nullable Object message) {
        write(Log.WARN, tag, message, null);
    }
}
