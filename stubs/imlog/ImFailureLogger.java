// Outside code (the IM SDK's log helpers): one failed operation on a chat target, over the Android log.
package imlog;

import android.util.Log;

public final class ImFailureLogger {
    private ImFailureLogger() {
    }

    /** Logs that the operation failed for the chat target, with the cause when there is one. */
    public static void logFailure(String tag, String operation, String target, Throwable cause) {
        Log.e(tag, operation + " failed, target=" + target, cause);
    }
}
