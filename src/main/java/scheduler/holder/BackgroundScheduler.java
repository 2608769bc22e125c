/*
 * Runs Rx work on a fixed pool of two daemon threads. Each thread drops to background priority
 * before it takes its first task, and createWorker simply hands out workers of a scheduler built
 * on that pool.
 */
package scheduler.holder;

import android.os.Process;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * An Rx scheduler for background work: a small pool of daemon threads at background priority, so
 * the work never competes with the UI thread.
 */
public final class BackgroundScheduler extends Scheduler {

    private static final int POOL_SIZE = 2;

    private final Scheduler delegate;

    public BackgroundScheduler() {
        ExecutorService executor = Executors.newFixedThreadPool(POOL_SIZE, new ThreadFactory() {
            private final AtomicInteger count = new AtomicInteger();

            @Override
            public Thread newThread(@NonNull final Runnable r) {
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Process.setThreadPriority acts on the calling thread, so it is called
                        // here, on the new thread itself, before the pool's task loop starts.
                        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                        r.run();
                    }
                }, "background-scheduler-" + count.incrementAndGet());
                // Daemon threads do not keep the JVM alive, so an idle pool does not hold off
                // process exit.
                thread.setDaemon(true);
                return thread;
            }
        });
        // Tasks beyond the two running threads wait in the executor's queue.
        delegate = Schedulers.from(executor);
    }

    @NonNull
    @Override
    public Worker createWorker() {
        return delegate.createWorker();
    }
}
