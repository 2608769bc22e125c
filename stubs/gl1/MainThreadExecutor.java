// Shared utility library (outside code): runs work on the main thread through one Handler.
package gl1;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadExecutor {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainThreadExecutor() {
    }

    public static void post(Runnable task) {
        HANDLER.post(task);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        HANDLER.postDelayed(task, delayMillis);
    }

    public static void removeCallbacks(Runnable task) {
        HANDLER.removeCallbacks(task);
    }

    /** Runs the task at once when already on the main thread, otherwise posts it. */
    public static void runOnMainThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            HANDLER.post(task);
        }
    }

    /** Milliseconds of wall-clock time since {@code startTime} (a currentTimeMillis value). */
    public static long elapsedSince(long startTime) {
        return System.currentTimeMillis() - startTime;
    }
}
