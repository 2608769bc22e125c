/*
 * Writes messages at info level and exceptions at error level with their stack trace;
 * String.valueOf turns a null message into the text "null", so a null never reaches Log.
 */
package util;

import android.text.TextUtils;
import android.util.Log;

/** Logs to logcat; an empty tag falls back to the default one. */
public final class Logger2 {

    private static final String DEFAULT_TAG = "Merchant";

    private Logger2() {
    }

    public static void log(String message) {
        log(DEFAULT_TAG, message);
    }

    public static void log(String tag, String message) {
        Log.i(TextUtils.isEmpty(tag) ? DEFAULT_TAG : tag, String.valueOf(message));
    }

    public static void logMessage(String tag, String message) {
        log(tag, message);
    }

    public static void logException(Throwable throwable) {
        Log.e(DEFAULT_TAG, String.valueOf(throwable == null ? null : throwable.getMessage()), throwable);
    }
}
