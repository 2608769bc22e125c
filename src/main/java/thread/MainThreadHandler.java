package thread;

import android.os.Handler;
import android.os.Looper;

/** The main thread's handler. */
public final class MainThreadHandler {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainThreadHandler() {
    }

    public static Handler get() {
        return HANDLER;
    }

    /** Runs the task now when called on the main thread, else posts it there. */
    public static void run(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            HANDLER.post(task);
        }
    }
}
