// Outside code (the effect SDK's worker thread): a named background thread with its own looper that
// runs posted work in order until it quits.
package worker;

import android.os.Handler;
import android.os.HandlerThread;

public class WorkerThread extends HandlerThread {
    private Handler handler;

    public WorkerThread(String name) {
        super(name);
    }

    /** Runs the task on this thread; starts the thread on first use. Returns false after quitting. */
    public synchronized boolean post(Runnable task) {
        if (handler == null) {
            if (getState() == State.NEW) {
                start();
            }
            if (getLooper() == null) {
                return false;
            }
            handler = new Handler(getLooper());
        }
        return handler.post(task);
    }
}
