package app.logger;

import android.util.Log;

/** Logs of the log-upload and bridge-security code. */
public final class Logger2 {
    private Logger2() {
    }

    public static void log(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }
}
