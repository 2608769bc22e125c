/*
 * Forwards tagged lines to the Android log by level; a null message prints as "null", and only
 * error carries a throwable.
 */
package log;

import android.util.Log;

/** Central log output of the app's modules, by level. */
public final class LogHub {
    private LogHub() {
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    /**
     * The throwable's stack trace is logged after the message.
     */
    public static void error(String tag, String msg, Throwable throwable) {
        Log.e(tag, String.valueOf(msg), throwable);
    }
}
