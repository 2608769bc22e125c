// Stand-in for the startup scheduler library's real-time executor: one high-priority thread.
package com.kwai.performance.fluency.startup.scheduler.executor;

import android.os.Process;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs startup tasks that must not wait behind others on one thread of display priority.
 */
public final class RealTimeThreadExecutor {

    /** The shared instance. */
    public static final RealTimeThreadExecutor b = new RealTimeThreadExecutor();

    private final ExecutorService executor;

    private RealTimeThreadExecutor() {
        ThreadPoolExecutor pool = new ThreadPoolExecutor(1, 1, 30L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), runnable -> {
                    Thread thread = new Thread(() -> {
                        Process.setThreadPriority(Process.THREAD_PRIORITY_DISPLAY);
                        runnable.run();
                    }, "startup-realtime");
                    thread.setDaemon(true);
                    return thread;
                });
        pool.allowCoreThreadTimeOut(true);
        executor = pool;
    }

    /** Submits a task. */
    public void a(Runnable task) {
        executor.execute(task);
    }
}
