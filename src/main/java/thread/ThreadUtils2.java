/*
 * One fixed-size executor, built once when the class loads, runs every task passed to execute;
 * tasks wait in an unbounded queue while all threads are busy.
 */
package thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Runs work off the main thread on a shared pool. */
public final class ThreadUtils2 {
    private static final ExecutorService EXECUTOR = newPool();

    private ThreadUtils2() {
    }

    private static ExecutorService newPool() {
        // The thread count is the CPU count clamped to 2..4: 1 core gives 2 threads, 8 cores give
        // 4.
        int threads = Math.max(2, Math.min(4, Runtime.getRuntime().availableProcessors()));
        ThreadPoolExecutor executor = new ThreadPoolExecutor(threads, threads, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), new NamedThreadFactory("thread-utils"));
        // Core threads also end after 30 s idle, so an unused pool keeps no threads.
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
