// Stand-in for the shared main-thread helper: posts work to the main looper.
package utils;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;
import java.util.Random;

/**
 * Runs work on the main thread.
 */
public final class MainThreadExecutor {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainThreadExecutor() {
    }

    /** Milliseconds from start (a System.currentTimeMillis value) until now. */
    public static long elapsedSince(long start) {
        return System.currentTimeMillis() - start;
    }

    /** Runs at once on the main thread, or posts it there from another thread. */
    public static void execute(@NonNull Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            HANDLER.post(runnable);
        }
    }

    public static void post(@NonNull Runnable runnable) {
        HANDLER.post(runnable);
    }

    public static void postDelayed(@NonNull Runnable runnable, long delayMillis) {
        HANDLER.postDelayed(runnable, delayMillis);
    }

    /** Runs at once on the main thread, or posts it there from another thread. */
    public static void runOnUiThread(@NonNull Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            HANDLER.post(runnable);
        }
    }
}
