/*
 * Runs submitted Runnables one at a time, in the order they were submitted, on
 * BackgroundExecutor's executor, and wraps that serial executor as an RxJava Scheduler. execute
 * queues a wrapper around each task, and the wrapper calls scheduleNext when its task ends.
 * mActive is non-null while a wrapper is in flight. Both methods are synchronized on the executor,
 * so the queue and mActive are only changed under that lock.
 */
package com.kwai.video.clipkit.frameextraction.framesource;

import com.kwai.robust.PatchProxy;

import executor.BackgroundExecutor;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public class ClipAsyncSerialExecutor {
    public static final SerialExecutor INNER_SERIAL_EXECUTOR = new SerialExecutor();

    /**
     * A serial executor.
     */
    public static final Scheduler SERIAL_EXECUTOR = Schedulers.from(INNER_SERIAL_EXECUTOR);

    /**
     * Forces any newly submitted work to be executed serially.
     */
    public static class SerialExecutor implements Executor {
        /**
         * Pending wrapped tasks in FIFO order, read and written only inside the synchronized
         * methods.
         */
        public final ArrayDeque<Runnable> mTasks = new ArrayDeque<>();
        public Runnable mActive;

        @Override
        public synchronized void execute(final Runnable r) {
            if (PatchProxy.applyVoidOneRefs(r, this, SerialExecutor.class, "1")) {
                return;
            }
            mTasks.offer(new Runnable() {
                @Override
                public void run() {
                    // patch key is this anonymous runnable's own class
                    if (PatchProxy.applyVoid(null, this, getClass(), "1")) {
                        return;
                    }
                    try {
                        r.run();
                    } finally {
                        // The finally block means a task that throws still advances the queue;
                        // without it every later task would wait forever.
                        scheduleNext();
                    }
                }
            });
            // Only starts work when idle; otherwise the running wrapper polls this one when it
            // finishes.
            if (mActive == null) {
                scheduleNext();
            }
        }

        public synchronized void scheduleNext() {
            if (PatchProxy.applyVoid(null, this, SerialExecutor.class, "2")) {
                return;
            }
            // When the queue is empty this stores null, which returns the executor to idle so the
            // next execute starts immediately.
            if ((mActive = mTasks.poll()) != null) {
                BackgroundExecutor.getExecutor().execute(mActive);
            }
        }
    }
}
