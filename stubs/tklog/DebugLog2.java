// Stand-in for the dynamic-UI engine's debug log: writes module-tagged logs to the Android log.
package tklog;

import android.util.Log;

public final class DebugLog2 {
    private DebugLog2() {
    }

    public static void log(String module, String tag, String message) {
        Log.d(module + "-" + tag, String.valueOf(message));
    }

    /** Writes out buffered logs; the Android log has none. */
    public static void flush() {
    }
}
