package dispatch;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Runs trigger work off the main thread on one shared background thread, so the jobs of a page
 * keep their order. The key names the page the job belongs to.
 */
public final class ThreadDispatcher {

    private static final ThreadDispatcher INSTANCE = new ThreadDispatcher();

    private final Handler handler;

    private ThreadDispatcher() {
        HandlerThread thread = new HandlerThread("bowl-trigger");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static ThreadDispatcher getInstance() {
        return INSTANCE;
    }

    public void post(Runnable runnable, String key) {
        handler.post(runnable);
    }

    public void postDelayed(Runnable runnable, String key, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }
}
