// Outside code (the IM SDK's log helpers): error lines with their throwable, over the Android log.
package imlog;

import android.util.Log;

public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void logError(String tag, String message, Throwable throwable) {
        Log.e(tag, String.valueOf(message), throwable);
    }
}
