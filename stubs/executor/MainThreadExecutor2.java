// Stand-in for the main-thread executor: runs now when already on the main thread, else posts to the main looper.
package executor;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadExecutor2 {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainThreadExecutor2() {
    }

    public static void execute(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            HANDLER.post(runnable);
        }
    }

    public static void post(Runnable runnable) {
        HANDLER.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        HANDLER.postDelayed(runnable, delayMillis);
    }

    public static void remove(Runnable runnable) {
        HANDLER.removeCallbacks(runnable);
    }
}
