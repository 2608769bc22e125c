// Stand-in for the shared background thread-pool holder: plain java.util.concurrent pools.
package executor;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class BackgroundExecutor {
    private static final int CORES = Math.max(2, Runtime.getRuntime().availableProcessors());
    private static volatile ThreadPoolExecutor sGlobal;
    private static volatile ExecutorService sCache;

    private BackgroundExecutor() {
    }

    /** Prepares the shared pools; the context is not needed by this implementation. */
    public static void init(@Nullable Context context) {
        getGlobalThreadPoolExecutor();
    }

    public static void execute(@NonNull Runnable runnable) {
        getGlobalThreadPoolExecutor().execute(runnable);
    }

    @NonNull
    public static ExecutorService getExecutor() {
        return getGlobalThreadPoolExecutor();
    }

    @NonNull
    public static ThreadPoolExecutor getGlobalThreadPoolExecutor() {
        if (sGlobal == null) {
            synchronized (BackgroundExecutor.class) {
                if (sGlobal == null) {
                    ThreadPoolExecutor pool = new ThreadPoolExecutor(CORES, CORES, 30, TimeUnit.SECONDS,
                            new LinkedBlockingQueue<>(), factory("global-bg"));
                    pool.allowCoreThreadTimeOut(true);
                    sGlobal = pool;
                }
            }
        }
        return sGlobal;
    }

    @NonNull
    public static ExecutorService getCacheThreadPoolExecutor() {
        if (sCache == null) {
            synchronized (BackgroundExecutor.class) {
                if (sCache == null) {
                    sCache = Executors.newCachedThreadPool(factory("cache-bg"));
                }
            }
        }
        return sCache;
    }

    /** A new single-thread executor whose thread carries the name. */
    @NonNull
    public static ExecutorService newExecutor(@NonNull String name) {
        return Executors.newSingleThreadExecutor(factory(name));
    }

    @NonNull
    public static ExecutorService newFixedThreadPool(@NonNull String name, int threads) {
        return Executors.newFixedThreadPool(threads, factory(name));
    }

    private static ThreadFactory factory(String name) {
        AtomicInteger count = new AtomicInteger();
        return runnable -> {
            Thread thread = new Thread(runnable, name + "-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        };
    }
}
