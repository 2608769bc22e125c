package log;

import android.util.Log;

/** Static log calls of the IM layer over the Android log. */
public final class ImLog {
    private static final String TAG = "KwaiIM";

    private ImLog() {
    }

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
