// Logger of the shared widget library (outside code): tagged lines to logcat.
package g40;

import android.util.Log;

/** Tagged logging to logcat. */
public final class Logger {
    private Logger() {}

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
