package threading;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts work to the main thread, for callbacks that arrive on other threads.
 */
public final class ThreadPoster {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ThreadPoster() {
    }

    public static void post(Runnable task) {
        MAIN.post(task);
    }

    /** Runs the task on a later turn of the main loop, even when called on the main thread. */
    public static void runNextLoop(Runnable task) {
        MAIN.post(task);
    }

    /** Posts the task ahead of everything already queued on the main thread. */
    public static void postAtFront(Runnable task) {
        MAIN.postAtFrontOfQueue(task);
    }

    /** Drops the task if it is still waiting in the main thread's queue. */
    public static void removeCallbacks(Runnable task) {
        MAIN.removeCallbacks(task);
    }
}
