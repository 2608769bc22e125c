package threading;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** Named background executors for modules that keep their own threads. */
public final class ThreadPools {
    private static final ExecutorService SHARED = newExecutor("thread-pools");

    private ThreadPools() {}

    /** A single-thread executor whose idle thread ends after 30 s. */
    public static ExecutorService newExecutor(String name) {
        AtomicInteger count = new AtomicInteger();
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), r -> {
                    Thread t = new Thread(r, name + "-" + count.incrementAndGet());
                    t.setDaemon(true);
                    return t;
                });
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    /**
     * Runs the task on the shared pool under a thread name of its own; priority follows
     * android.os.Process levels and is applied as a Java priority (lower value, higher priority).
     */
    public static void runAsync(Runnable task, String name, int priority) {
        SHARED.execute(() -> {
            Thread current = Thread.currentThread();
            String previousName = current.getName();
            int previousPriority = current.getPriority();
            try {
                current.setName(name);
                current.setPriority(Math.max(Thread.MIN_PRIORITY,
                        Math.min(Thread.MAX_PRIORITY, Thread.NORM_PRIORITY - priority)));
                task.run();
            } finally {
                current.setName(previousName);
                current.setPriority(previousPriority);
            }
        });
    }
}
