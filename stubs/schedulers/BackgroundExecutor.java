// Background executor helper (outside code): one shared pool and named executors.
package schedulers;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class BackgroundExecutor {
    private static final ExecutorService SHARED = createNamedExecutor("background");

    private BackgroundExecutor() {
    }

    public static void execute(Runnable task) {
        SHARED.execute(task);
    }

    /** A cached pool whose threads are named name-1, name-2, ... */
    public static ExecutorService createNamedExecutor(String name) {
        AtomicInteger count = new AtomicInteger();
        return Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, name + "-" + count.incrementAndGet());
            t.setDaemon(true);
            return t;
        });
    }
}
