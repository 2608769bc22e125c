/*
 * Shared thread pool, created by the holder class on the first getInstance call.
 */
package com.pingan.pabrlib.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池管理
 *
 *
 */
public class ThreadPoolManager {
    public ExecutorService service;
    public static class SingleHolder {
        public static final ThreadPoolManager sInstance = new ThreadPoolManager();
    }

    private ThreadPoolManager() {
        // Example with 4 processors: 5 core threads and up to 9 threads in total. Threads above
        // the core count end after 60 s idle.
        int core = Runtime.getRuntime().availableProcessors() + 1;
        int max = Runtime.getRuntime().availableProcessors() * 2 + 1;
        // SynchronousQueue holds no tasks, so once all max threads are busy, CallerRunsPolicy runs
        // the task on the thread calling addTask.
        service = new ThreadPoolExecutor(
                core, max, 60L, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>(),
                new PabrDefaultThreadFactory(),
                new ThreadPoolExecutor.CallerRunsPolicy());
    }

    public static ThreadPoolManager getInstance() {
        return SingleHolder.sInstance;
    }

    public void addTask(Runnable command) {
        service.execute(command);
    }

    /**
     * 线程工厂
     */
    public static class PabrDefaultThreadFactory implements ThreadFactory {

        public int threadNum = 0;

        @Override
        public synchronized Thread newThread(Runnable r) {
            // synchronized keeps the counter unique across threads, giving pabr-thread-1,
            // pabr-thread-2 and so on.
            return new Thread(r, "pabr-thread-" + ++threadNum);
        }
    }
}
