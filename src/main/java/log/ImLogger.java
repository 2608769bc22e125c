/*
 * Writes IM-layer lines to the Android log under the fixed tag KwaiIM, except d, which takes the
 * caller's tag; a null message prints as "null".
 */
package log;

import android.util.Log;

/** Static log calls of the IM layer over the Android log. */
public final class ImLogger {
    private static final String TAG = "KwaiIM";

    private ImLogger() {
    }

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void info(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void error(String message, Throwable throwable) {
        Log.e(TAG, String.valueOf(message), throwable);
    }

    /**
     * Uses the throwable's own message as the text, so a null throwable logs "null" with no stack
     * trace.
     */
    public static void logException(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable == null ? null : throwable.getMessage()), throwable);
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
