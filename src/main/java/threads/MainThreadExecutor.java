package threads;

import android.os.Handler;
import android.os.Looper;

/** Posts tasks to the main thread. */
public final class MainThreadExecutor {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainThreadExecutor() {
    }

    /** Posts the task to the main thread, also when already on it. */
    public static void runOnMain(Runnable task) {
        HANDLER.post(task);
    }
}
