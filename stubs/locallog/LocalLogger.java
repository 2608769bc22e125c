// Local log of the app framework (outside code): writes lines to logcat.
package locallog;

import android.util.Log;

import androidx.annotation.Nullable;

/** Writes a record locally; with a throwable it goes out at error level. */
public final class LocalLogger {
    private LocalLogger() {}

    public static void log(@Nullable String tag, @Nullable String message, @Nullable Throwable throwable) {
        String t = tag == null ? "LocalLogger" : tag;
        if (throwable != null) {
            Log.e(t, String.valueOf(message), throwable);
        } else {
            Log.i(t, String.valueOf(message));
        }
    }
}
