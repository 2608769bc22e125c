/*
 * Moves work between a shared cached pool of daemon threads and the main thread; execute and
 * runOnBackground feed the same pool.
 */
package threading;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs work off the main thread on a shared pool, or back on the main thread. */
public final class ThreadUtils {

    /**
     * A cached pool starts a new thread whenever none is idle, so tasks never queue behind each
     * other.
     */
    private static final ExecutorService BACKGROUND =
            Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "thread-utils");
                t.setDaemon(true);
                return t;
            });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ThreadUtils() {
    }

    public static void execute(Runnable runnable) {
        BACKGROUND.execute(runnable);
    }

    public static void runOnBackground(Runnable runnable) {
        BACKGROUND.execute(runnable);
    }

    public static void runOnUiThread(Runnable runnable) {
        // On the main thread the task runs inline, before this call returns; from other threads it
        // runs on a later main-loop turn.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
