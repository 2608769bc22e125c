package logging;

import android.util.Log;

/** Message-module log lines, under the caller's tag. */
public final class MessageLog {

    private MessageLog() {
    }

    public static void logMessage(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }
}
