package threading;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** Runs work off the main thread on a shared pool, or posts it to the main thread. */
public final class ThreadUtils2 {
    private static final ExecutorService ASYNC = newPool();

    private ThreadUtils2() {
    }

    private static ExecutorService newPool() {
        int threads = Math.max(2, Math.min(4, Runtime.getRuntime().availableProcessors()));
        ThreadPoolExecutor executor = new ThreadPoolExecutor(threads, threads, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), new NamedThreadFactory("thread-utils-async"));
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    public static void runAsync(Runnable runnable) {
        ASYNC.execute(runnable);
    }

    /** Same as {@link #runAsync(Runnable)}. */
    public static void execute(Runnable runnable) {
        runAsync(runnable);
    }

    /** Runs the task now when on the main thread, else posts it there. */
    public static void runOnMainThread(Runnable runnable) {
        MainThreadExecutor.execute(runnable);
    }
}
