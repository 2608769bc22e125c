package app.log.executor;

import android.os.HandlerThread;

/**
 * Starts and ends the handler threads that ExecutorHolder hands out.
 */
public final class HandlerThreadHelper {

    private HandlerThreadHelper() {
    }

    /** A started thread of this name, whose looper is ready. */
    public static HandlerThread newHandlerThread(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        return thread;
    }

    /** Lets the thread finish the messages it holds, then ends it. */
    public static void releaseHandlerThread(HandlerThread thread) {
        if (thread != null) {
            thread.quitSafely();
        }
    }
}
