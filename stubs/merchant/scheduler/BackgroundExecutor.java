// Shared background executor of the app framework (outside code): one pool for short background tasks.
package merchant.scheduler;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/** A process-wide pool of background threads; idle threads end after 30 s. */
public final class BackgroundExecutor {
    private static final int THREADS = Math.max(2, Math.min(4, Runtime.getRuntime().availableProcessors()));
    private static final ThreadPoolExecutor EXECUTOR;

    static {
        final AtomicInteger n = new AtomicInteger();
        EXECUTOR = new ThreadPoolExecutor(THREADS, THREADS, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        Thread t = new Thread(r, "background-" + n.incrementAndGet());
                        t.setPriority(Thread.NORM_PRIORITY - 1);
                        return t;
                    }
                });
        EXECUTOR.allowCoreThreadTimeOut(true);
    }

    private BackgroundExecutor() {}

    public static Executor getExecutor() {
        return EXECUTOR;
    }

    public static void execute(Runnable r) {
        EXECUTOR.execute(r);
    }
}
