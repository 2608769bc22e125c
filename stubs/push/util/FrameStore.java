// Stand-in for the vendor (HeyTap) push SDK's worker thread: runs the SDK's small jobs one after another off the main thread.
package push.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FrameStore {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "push-worker");
        thread.setDaemon(true);
        return thread;
    });

    private FrameStore() {
    }

    /** Queues the job; jobs run in the order they were posted. */
    public static void post(Runnable runnable) {
        if (runnable != null) {
            EXECUTOR.execute(runnable);
        }
    }
}
