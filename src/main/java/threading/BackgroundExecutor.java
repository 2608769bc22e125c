package threading;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background executors with named threads.
 */
public final class BackgroundExecutor {

    private BackgroundExecutor() {
    }

    /** A single background thread with the given name. */
    public static ExecutorService newThreadExecutor(String name) {
        return Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, name);
            thread.setDaemon(true);
            return thread;
        });
    }
}
