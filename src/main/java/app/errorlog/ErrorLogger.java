package app.errorlog;

import android.util.Log;

/** Logs errors of the app's modules. */
public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, String.valueOf(message), throwable);
    }
}
