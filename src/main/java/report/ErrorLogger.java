package report;

import android.util.Log;

import androidx.annotation.Nullable;

/** Logs failures of the home screens with a tag and a message. */
public final class ErrorLogger {

    private ErrorLogger() {
    }

    public static void logError(String tag, String message, @Nullable Throwable error) {
        Log.e(tag, message, error);
    }
}
