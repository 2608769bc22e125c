package zv;

import android.util.Log;

import androidx.annotation.Nullable;

/** Logs failures of background requests with the tag and the step that failed. */
public final class ErrorLogger {

    private ErrorLogger() {
    }

    public static void log(String tag, String step, @Nullable Throwable error) {
        Log.e(tag, step, error);
    }
}
