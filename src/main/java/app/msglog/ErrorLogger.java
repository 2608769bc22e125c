package app.msglog;

import android.util.Log;

/** Debug and error logs of the message module. */
public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, String.valueOf(message), throwable);
    }
}
