/*
 * Carries the outcome of one plugin install or pre-download. The first notifySucceed or
 * notifyFailed stores it under the lock and releases the latch, and any later notify is ignored.
 * Listeners added before the end go to the base Task; those added after are replayed the stored
 * outcome on the main thread executor. f() blocks on the latch, then returns the result or
 * rethrows the failure.
 */
package com.kwai.plugin.dva.install;

import androidx.annotation.Nullable;

import com.kwai.plugin.dva.work.Task;
import com.kwai.plugin.dva.work.WorkExecutors;

import java.util.concurrent.CountDownLatch;

/**
 * A plugin install (or pre-download) task that keeps its outcome: a listener added after the end is
 * still told (on the main thread), and {@link #f()} waits for the end.
 */
public final class PluginTask<T> extends Task<T> {
    private final Object lock = new Object();
    private final CountDownLatch latch = new CountDownLatch(1);
    private boolean done;
    @Nullable
    private T result;
    @Nullable
    private Exception failure;

    public PluginTask(String name) {
        super(name);
    }

    @Override
    public PluginTask<T> addListener(@Nullable TaskListener<T> listener) {
        if (listener == null) {
            return this;
        }
        final boolean ended;
        final T endResult;
        final Exception endFailure;
        // Reading done and registering the listener happen in one locked step, so a listener is
        // either registered before a notify sets done, or sees done and gets the outcome replayed.
        synchronized (lock) {
            ended = done;
            endResult = result;
            endFailure = failure;
            if (!ended) {
                super.addListener(listener);
            }
        }
        if (ended) {
            WorkExecutors.mainThreadExecutor.execute(() -> {
                if (endFailure != null) {
                    listener.onFailed(endFailure);
                } else {
                    listener.onSucceed(endResult);
                }
            });
        }
        return this;
    }

    /** Adds a listener (compiled short name). */
    public PluginTask<T> d(@Nullable TaskListener<T> listener) {
        return addListener(listener);
    }

    /** Waits for the end; returns the result or throws the failure. */
    @Nullable
    public T f() throws Exception {
        // There is no timeout, so a task that is never notified keeps the caller waiting.
        latch.await();
        synchronized (lock) {
            if (failure != null) {
                throw failure;
            }
            return result;
        }
    }

    @Override
    public void notifySucceed(@Nullable T value) {
        synchronized (lock) {
            // Only the first outcome counts; a second notify of either kind returns without
            // touching state or listeners.
            if (done) {
                return;
            }
            done = true;
            result = value;
        }
        latch.countDown();
        super.notifySucceed(value);
    }

    @Override
    public void notifyFailed(@Nullable Exception exception) {
        // A null exception would leave failure null, and f() would then hand back a null result as
        // if the task had succeeded; this substitute keeps the two cases apart.
        Exception cause = exception != null ? exception : new IllegalStateException(getName() + " failed");
        synchronized (lock) {
            if (done) {
                return;
            }
            done = true;
            failure = cause;
        }
        latch.countDown();
        super.notifyFailed(cause);
    }
}
