/*
 * Lazily creates one looper thread named monitor-thread and gives every caller the same handler on
 * it.
 */
package app.monitor;

import android.os.Handler;
import android.os.HandlerThread;

/** The shared background handler that monitors post their sampling work to. */
public final class MonitorHandlers {

    /**
     * Volatile, so the unlocked first read sees a fully built handler.
     */
    private static volatile Handler handler;

    private MonitorHandlers() {
    }

    public static Handler getHandler() {
        Handler h = handler;
        if (h == null) {
            synchronized (MonitorHandlers.class) {
                h = handler;
                if (h == null) {
                    HandlerThread thread = new HandlerThread("monitor-thread");
                    // The thread is started before getLooper, which waits for the looper only on a
                    // live thread.
                    thread.start();
                    h = new Handler(thread.getLooper());
                    handler = h;
                }
            }
        }
        return h;
    }
}
