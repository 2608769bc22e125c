// Stand-in for the app framework's thread pools: executors for background work.
package executors;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class BackgroundExecutor {
    private static final ExecutorService DEFAULT = newExecutor("background", 4);

    private BackgroundExecutor() {
    }

    public static ExecutorService defaultExecutor() {
        return DEFAULT;
    }

    /** A pool of the given size whose daemon threads are named after it. */
    public static ExecutorService newExecutor(String name, int threads) {
        AtomicInteger count = new AtomicInteger();
        ThreadFactory factory = r -> {
            Thread t = new Thread(r, name + "-" + count.incrementAndGet());
            t.setDaemon(true);
            return t;
        };
        return Executors.newFixedThreadPool(Math.max(1, threads), factory);
    }
}
