// Stand-in for the web container's logger: writes its logs to the Android log.
package webcommon;

import android.util.Log;

public final class Logger2 {
    private static final String TAG = "WebView";

    private Logger2() {
    }

    public static void log(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void logThrowable(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }
}
