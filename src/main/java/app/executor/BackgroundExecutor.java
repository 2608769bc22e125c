/*
 * Static wrapper around one cached thread pool: each task runs on a reused idle thread or on a new
 * one, with no upper bound on the thread count.
 */
package app.executor;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/** Shared pool for short background work (file, token and font loading). */
public final class BackgroundExecutor {

    private static final AtomicInteger COUNT = new AtomicInteger();

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        // The counter names threads in creation order: app-bg-1, app-bg-2, and so on.
        Thread thread = new Thread(r, "app-bg-" + COUNT.incrementAndGet());
        // Daemon threads do not keep the JVM alive when it exits.
        thread.setDaemon(true);
        return thread;
    });

    private BackgroundExecutor() {
    }

    public static void execute(@NonNull Runnable task) {
        EXECUTOR.execute(task);
    }
}
