package log;

import android.util.Log;

/** Log lines of the page bridge (SPB) method center, under one tag. */
public final class LogUtils {
    public static final String TAG = "SPB";

    private LogUtils() {
    }

    public static void info(String message) {
        Log.i(TAG, message == null ? "" : message);
    }

    public static void warn(String message) {
        Log.w(TAG, message == null ? "" : message);
    }

    public static void error(String message) {
        Log.e(TAG, message == null ? "" : message);
    }
}
