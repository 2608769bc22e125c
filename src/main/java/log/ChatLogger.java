package log;

import android.util.Log;

/** Error lines of the chat page, with the chat target they concern. */
public final class ChatLogger {

    private ChatLogger() {
    }

    public static void error(String tag, String message, String targetId, Throwable error) {
        Log.e(tag, message + " target=" + targetId, error);
    }
}
