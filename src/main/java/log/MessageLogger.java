package log;

import android.util.Log;

/** Error lines of the message pages, with the chat target they concern. */
public final class MessageLogger {

    private MessageLogger() {
    }

    public static void logError(String tag, String message, String targetId, Throwable error) {
        Log.e(tag, message + " target=" + targetId, error);
    }
}
