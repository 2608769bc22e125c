/*
 * Every method logs under the fixed KrnLog tag. Any tag argument only becomes a prefix of the
 * message, so log("net", "done") gives "net: done".
 */
package logging;

import android.util.Log;

/** Logcat output of the KRN container's tools (devtools, network, dynamic views), under one tag. */
public final class KrnLogger {

    private static final String TAG = "KrnLog";
    private static final KrnLogger INSTANCE = new KrnLogger();

    private KrnLogger() {
    }

    public static KrnLogger getInstance() {
        return INSTANCE;
    }

    /** Logs [msg] under [tag]. */
    public void log(String tag, String msg) {
        Log.i(TAG, tag + ": " + msg);
    }

    /**
     * Without a throwable this logs at info level. With one, it logs at error level with the stack
     * trace.
     */
    public static void log(String tag, String msg, Throwable t) {
        if (t == null) {
            Log.i(TAG, tag + ": " + msg);
        } else {
            Log.e(TAG, tag + ": " + msg, t);
        }
    }

    public static void i(String msg) {
        // String.valueOf makes a null message print as null.
        Log.i(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void logMessage(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void error(String msg, Throwable t) {
        Log.e(TAG, String.valueOf(msg), t);
    }

    public static void logError(String msg, Throwable t) {
        Log.e(TAG, String.valueOf(msg), t);
    }
}
