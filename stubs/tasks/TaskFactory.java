// Stand-in for Google Play services: tasks that are complete from the start.
package tasks;

import com.google.android.gms.tasks.Task;

public final class TaskFactory {
    private TaskFactory() {
    }

    public static Task<Object> fromResult(Object result) {
        Task<Object> task = new Task<>();
        task.trySetResult(result);
        return task;
    }

    public static Task<Object> fromException(Exception e) {
        Task<Object> task = new Task<>();
        task.trySetException(e);
        return task;
    }
}
