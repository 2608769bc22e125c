/*
 * Thin static pass-throughs to android.util.Log at debug, info and error level, each under the
 * caller's tag. The error form also takes an optional throwable.
 */
package logging;

import android.util.Log;

import androidx.annotation.Nullable;

/** App log lines, written to the Android log. */
public final class AppLog {

    private AppLog() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void e(String tag, String message, @Nullable Throwable error) {
        Log.e(tag, message, error);
    }
}
