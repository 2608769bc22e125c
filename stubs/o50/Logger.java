// Stand-in for the router module's logger: writes router lines to logcat.
package o50;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, String.valueOf(message), throwable);
    }
}
