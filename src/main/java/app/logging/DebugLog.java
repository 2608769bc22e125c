package app.logging;

import android.util.Log;

/** Log lines of components, tagged with the component and the class. */
public final class DebugLog {
    private DebugLog() {
    }

    public static void logInfo(String component, String tag, String message) {
        Log.i(tag, "[" + component + "] " + message);
    }

    public static void logWarning(String component, String tag, String message, Throwable error) {
        Log.w(tag, "[" + component + "] " + message, error);
    }
}
