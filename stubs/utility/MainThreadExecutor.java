// Shared utility library's main-thread helper: posts to the main looper and measures elapsed time.
package utility;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadExecutor {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainThreadExecutor() {
    }

    public static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        HANDLER.postDelayed(runnable, delayMillis);
    }

    public static void removeCallbacks(Runnable runnable) {
        HANDLER.removeCallbacks(runnable);
    }

    /** Wall-clock milliseconds. */
    public static long currentTimeMs() {
        return System.currentTimeMillis();
    }

    /** Milliseconds since a value of {@link #currentTimeMs()}. */
    public static long elapsedSince(long startTimeMs) {
        return System.currentTimeMillis() - startTimeMs;
    }
}
