// IM SDK log helper (outside code): writes the IM connection's log lines to logcat.
package imsdk;

import android.util.Log;

public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
