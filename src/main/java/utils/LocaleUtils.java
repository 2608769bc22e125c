package utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands results back to the main thread: at once when already there, else posted.
 */
public final class LocaleUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private LocaleUtils() {
    }

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
