// Dynamic-UI engine's logger (outside code): engine log lines by module and tag, here written to the Android log.
package sv0;

import android.util.Log;

/** Writes an engine log line. */
public final class Logger {
    private Logger() {
    }

    public static void log(String module, String tag, String message) {
        Log.i(tag, "[" + module + "] " + message);
    }
}
