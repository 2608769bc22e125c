// Stand-in for the animation module's error logger: writes the failure to the system log.
package animutils;

import android.util.Log;

public final class ErrorLogger {

    private static final String TAG = "Animation";

    private ErrorLogger() {
    }

    public static void logError(String message, Throwable error) {
        Log.e(TAG, String.valueOf(message), error);
    }
}
