// Stand-in for Google Play services: the producer side of a task.
package tasks;

import com.google.android.gms.tasks.Task;

/**
 * Results are Object, unlike Play services' generic TaskCompletionSource.
 */
public class TaskCompleter {
    private final Task<Object> task = new Task<>();

    public Task<Object> getTask() {
        return task;
    }

    public void setResult(Object result) {
        if (!task.trySetResult(result)) throw new IllegalStateException("Task is already complete");
    }

    public boolean trySetResult(Object result) {
        return task.trySetResult(result);
    }

    public void setException(Exception e) {
        if (!task.trySetException(e)) throw new IllegalStateException("Task is already complete");
    }

    public boolean trySetException(Exception e) {
        return task.trySetException(e);
    }
}
