package app.log.executor;

import android.os.HandlerThread;

/** Creates the started handler threads of the log executor and stops them when released. */
public final class HandlerThreadHelper {
    private HandlerThreadHelper() {
    }

    /** A new handler thread with the given name, already started so its looper is ready. */
    public static HandlerThread newHandlerThread(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        return thread;
    }

    /** Quits the thread's looper once its queued messages are handled; null is ignored. */
    public static void releaseHandlerThread(HandlerThread thread) {
        if (thread != null) {
            thread.quitSafely();
        }
    }
}
