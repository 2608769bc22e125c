// Background executor helper (outside code): one shared pool and named single threads.
package hd0;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackgroundExecutor {
    private static final ExecutorService SHARED = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "background");
        t.setDaemon(true);
        return t;
    });

    private BackgroundExecutor() {
    }

    public static void execute(Runnable task) {
        SHARED.execute(task);
    }

    public static ExecutorService newSingleThread(String name) {
        return Executors.newSingleThreadExecutor(r -> new Thread(r, name));
    }
}
