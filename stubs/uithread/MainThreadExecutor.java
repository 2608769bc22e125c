// Main-thread helper (outside code): runs tasks on the main thread.
package uithread;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadExecutor {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainThreadExecutor() {
    }

    /** Runs the task now when on the main thread, else posts it there. */
    public static void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            HANDLER.post(task);
        }
    }

    /** Always posts the task, so it runs after the current main-thread work. */
    public static void postOnUiThread(Runnable task) {
        HANDLER.post(task);
    }
}
