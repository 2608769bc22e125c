// Stand-in for Google Play services: the task API (a result or an exception that arrives later).
// Listeners hear the outcome on the main thread, at once when they are added after it.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike Play services, where tasks are completed through TaskCompletionSource, this stub's Task
 * completes itself through trySetResult and trySetException.
 */
public class Task<TResult> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Object lock = new Object();
    private boolean complete;
    @Nullable
    private TResult result;
    @Nullable
    private Exception exception;
    private final List<Runnable> listeners = new ArrayList<>();

    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }

    @Nullable
    public TResult getResult() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (exception != null) {
                // A failed task throws a plain RuntimeException here, while Play services throws
                // RuntimeExecutionException, a subclass of it.
                throw new RuntimeException(exception);
            }
            return result;
        }
    }

    @Nullable
    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    @NonNull
    public Task<TResult> addOnSuccessListener(@NonNull OnSuccessListener<? super TResult> listener) {
        whenComplete(() -> {
            if (exception == null) {
                listener.onSuccess(result);
            }
        });
        return this;
    }

    @NonNull
    public Task<TResult> addOnFailureListener(@NonNull OnFailureListener listener) {
        whenComplete(() -> {
            if (exception != null) {
                listener.onFailure(exception);
            }
        });
        return this;
    }

    /** Completes the task with [value]; false when it was complete already. */
    public boolean trySetResult(@Nullable TResult value) {
        return complete(value, null);
    }

    /** Fails the task with [e]; false when it was complete already. */
    public boolean trySetException(@NonNull Exception e) {
        return complete(null, e);
    }

    private void whenComplete(Runnable listener) {
        synchronized (lock) {
            if (!complete) {
                listeners.add(listener);
                return;
            }
        }
        MAIN.post(listener);
    }

    private boolean complete(@Nullable TResult value, @Nullable Exception e) {
        List<Runnable> toRun;
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            result = value;
            exception = e;
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable r : toRun) {
            MAIN.post(r);
        }
        return true;
    }
}
