package ms;

import android.util.Log;

import androidx.annotation.Nullable;

/** Log lines of the main screen, written to the Android log. */
public final class Logger {

    private Logger() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void e(String tag, String message, @Nullable Throwable error) {
        Log.e(tag, message, error);
    }
}
