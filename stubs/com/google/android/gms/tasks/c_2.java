// Stand-in for Google Play services: the task API: a result or an exception that arrives later.
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;

public class c_2 {
    private final Object lock = new Object();
    private boolean complete;
    private Object result;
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

    public Object getResult() {
        synchronized (lock) {
            if (!complete) throw new IllegalStateException("Task is not yet complete");
            if (exception != null) throw new RuntimeException(exception);
            return result;
        }
    }

    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    /** Completes the task; false when it was complete already. */
    public boolean trySetResult(Object value) {
        return complete(value, null);
    }

    public boolean trySetException(Exception e) {
        return complete(null, e);
    }

    private boolean complete(Object value, Exception e) {
        List<Runnable> toRun;
        synchronized (lock) {
            if (complete) return false;
            complete = true;
            result = value;
            exception = e;
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable r : toRun) r.run();
        return true;
    }
}
