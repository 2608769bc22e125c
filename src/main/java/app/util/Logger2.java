package app.util;

import android.util.Log;

/** Debug logs of the app's helpers. */
public final class Logger2 {
    private Logger2() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
