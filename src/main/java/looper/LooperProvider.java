package looper;

import android.os.HandlerThread;

/** One shared background thread with a looper, for timers and other queued work. */
public final class LooperProvider {

    private static final LooperProvider INSTANCE = new LooperProvider();

    private HandlerThread workerThread;

    private LooperProvider() {
    }

    public static LooperProvider getInstance() {
        return INSTANCE;
    }

    /** The worker thread, started on first use. */
    public synchronized HandlerThread getWorkerThread() {
        if (workerThread == null || !workerThread.isAlive()) {
            workerThread = new HandlerThread("looper-worker");
            workerThread.start();
        }
        return workerThread;
    }
}
