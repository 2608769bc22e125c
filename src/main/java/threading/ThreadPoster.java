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
}
