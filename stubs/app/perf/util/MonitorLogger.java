// Debug log of the performance-monitor SDK (outside code): formats its message and writes it to
// logcat.
package app.perf.util;

import android.util.Log;

public final class MonitorLogger {

    private static final String TAG = "PerfMonitor";

    private MonitorLogger() {
    }

    public static void log(String format, Object... args) {
        String message;
        try {
            message = String.format(format, args);
        } catch (RuntimeException e) {
            message = format;
        }
        Log.d(TAG, message);
    }
}
