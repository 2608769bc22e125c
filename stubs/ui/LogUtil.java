// Logger of the label-printer SDK (outside code): tagged lines to android.util.Log.
package ui;

import android.util.Log;

/** Tagged logging for the printer SDK. */
public final class LogUtil {
    private LogUtil() {}

    public static void debug(String tag, String msg) {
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
}
