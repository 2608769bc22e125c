/*
 * Supplies a main-thread executor through a singleton and builds worker pools sized from the CPU
 * count. newThreadPool lets even core threads end after one idle second, so an unused pool holds
 * no threads. getMainThreadExecutor posts each command to the Android main looper.
 */
package app.concurrent;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池
 */
public final class ThreadPools {

    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * With 4 processors the core size is 5 and the maximum is 9. Because newThreadPool uses an
     * unbounded LinkedBlockingQueue, ThreadPoolExecutor adds threads past the core size only when
     * the queue is full, so extra tasks wait in the queue instead.
     */
    public static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    public static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;
    /**
     * 空闲线程的保持时间
     */
    public static final long KEEP_ALIVE_SECONDS = 1;

    public static final ThreadPools INSTANCE = new ThreadPools();

    public final Executor executor;

    public ThreadPools() {
        executor = new MainThreadExecutor();
    }

    /**
     * 设置线程超时以结束线程
     */
    @SuppressLint("NewApi")
    public static void setCoreThreadTimeOut(ThreadPoolExecutor executor, boolean value) {
        // Below Gingerbread the call is skipped and idle core threads stay alive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            executor.allowCoreThreadTimeOut(value);
        }
    }

    /**
     * 创建线程池
     */
    public static ExecutorService newThreadPool() {
        final ThreadPoolExecutor executor = new ThreadPoolExecutor(
                CORE_POOL_SIZE,
                MAX_POOL_SIZE,
                KEEP_ALIVE_SECONDS,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>()
        );
        setCoreThreadTimeOut(executor,true);
        return executor;
    }

    /**
     * 在UI线程中执行
     */
    public static Executor getMainThreadExecutor() {
        return INSTANCE.executor;
    }

    public static class MainThreadExecutor implements Executor {

        @Override
        public void execute(Runnable command) {
            // A new Handler is made per call, and the command always runs later on the main
            // thread, even when execute is called from it.
            new Handler(Looper.getMainLooper()).post(command);
        }
    }

}
