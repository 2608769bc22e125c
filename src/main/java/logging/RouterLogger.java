/*
 * Error lines of the router go to android.util.Log under the fixed Router tag, with the
 * throwable's stack trace.
 */
package logging;

import android.util.Log;

/**
 * The router's log.
 */
public final class RouterLogger {

    private static final String TAG = "Router";

    private RouterLogger() {
    }

    public static void error(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
