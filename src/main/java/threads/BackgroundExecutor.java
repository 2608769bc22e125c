package threads;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import concurrent.NamedThreadFactory;

/** Creates the single-thread background executors that components own and shut down themselves. */
public final class BackgroundExecutor {

    private BackgroundExecutor() {
    }

    /**
     * A new single-thread executor whose threads carry the given name. It is a ThreadPoolExecutor,
     * so owners can clear its queue before shutting it down; its thread ends after 30 s idle.
     */
    public static ExecutorService newExecutor(String name) {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 30L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new NamedThreadFactory(name));
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }
}
