// Stand-in for the web container's logger: writes its info and error logs to the Android log.
package q61;

import android.util.Log;

public final class Logger2 {
    private static final String TAG = "Yoda";

    private Logger2() {
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void error(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }
}
