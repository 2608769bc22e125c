/*
 * Each method prefixes the message with the module in brackets and logs under the caller's tag, so
 * debug("net", "T", "up") writes "[net] up" under T. error, logException and g produce identical
 * error-level lines with the throwable.
 */
package logging;

import android.util.Log;

/** Container logging: each line is "[module] message" under the given tag. */
public final class DebugLog2 {
    private DebugLog2() {}

    public static void debug(String module, String tag, String msg) {
        Log.d(tag, "[" + module + "] " + msg);
    }

    public static void info(String module, String tag, String msg) {
        Log.i(tag, "[" + module + "] " + msg);
    }

    public static void warn(String module, String tag, String msg) {
        Log.w(tag, "[" + module + "] " + msg);
    }

    public static void error(String module, String tag, String msg, Throwable t) {
        Log.e(tag, "[" + module + "] " + msg, t);
    }

    public static void logException(String module, String tag, String msg, Throwable t) {
        Log.e(tag, "[" + module + "] " + msg, t);
    }

    public static void g(String module, String tag, String msg, Throwable t) {
        Log.e(tag, "[" + module + "] " + msg, t);
    }
}
