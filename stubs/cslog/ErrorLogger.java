// Customer-service log helper (outside code): writes the customer-service module's log lines to logcat.
package cslog;

import android.util.Log;

public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void log(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }
}
