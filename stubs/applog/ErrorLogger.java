// Stand-in for the IM module's logger: writes tagged lines to the system log.
package applog;

import android.util.Log;

public final class ErrorLogger {

    private ErrorLogger() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
