/*
 * Gives a named piece of work a set of listeners and forwards its start, progress and outcome to
 * them. Each notify call posts one runnable to WorkExecutors.mainThreadExecutor, and that runnable
 * loops over the listeners. The success and failure calls also set finished, which is never
 * cleared.
 */
package com.kwai.plugin.dva.work;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A unit of plugin work (an install or a download) whose progress and outcome are reported to its
 * listeners on the main thread.
 */
public class Task<T> {

    /** Told how a task goes. */
    public interface TaskListener<T> {
        /**
         * The empty default lets listeners implement only progress, success and failure.
         */
        default void onStart() {
        }

        void onProgress(float progress);

        void onSucceed(@Nullable T result);

        void onFailed(@Nullable Exception exception);
    }

    private final String name;
    /**
     * Each loop walks the list as it stands when the posted runnable runs, so a listener added
     * between posting and running still gets that event.
     */
    private final List<TaskListener<T>> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean finished;

    public Task(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isFinished() {
        return finished;
    }

    /**
     * Null is ignored and duplicates are kept, so a listener added twice is called twice per
     * event.
     */
    public Task<T> addListener(@Nullable TaskListener<T> listener) {
        if (listener != null) {
            listeners.add(listener);
        }
        return this;
    }

    public void removeListener(@Nullable TaskListener<T> listener) {
        listeners.remove(listener);
    }

    public void notifyStart() {
        WorkExecutors.mainThreadExecutor.execute(() -> {
            for (TaskListener<T> listener : listeners) {
                listener.onStart();
            }
        });
    }

    public void notifyProgress(float progress) {
        WorkExecutors.mainThreadExecutor.execute(() -> {
            for (TaskListener<T> listener : listeners) {
                listener.onProgress(progress);
            }
        });
    }

    public void notifySucceed(@Nullable T result) {
        // The flag is set on the caller's thread before posting, so isFinished can read true
        // before any onSucceed has run.
        finished = true;
        WorkExecutors.mainThreadExecutor.execute(() -> {
            for (TaskListener<T> listener : listeners) {
                listener.onSucceed(result);
            }
        });
    }

    public void notifyFailed(@Nullable Exception exception) {
        finished = true;
        WorkExecutors.mainThreadExecutor.execute(() -> {
            for (TaskListener<T> listener : listeners) {
                listener.onFailed(exception);
            }
        });
    }
}
