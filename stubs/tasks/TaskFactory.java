// Stand-in for Google Play services: tasks that are complete from the start.
package tasks;

import com.google.android.gms.tasks.c_2;

public final class TaskFactory {
    private TaskFactory() {
    }

    public static c_2 fromResult(Object result) {
        c_2 task = new c_2();
        task.trySetResult(result);
        return task;
    }

    public static c_2 fromException(Exception e) {
        c_2 task = new c_2();
        task.trySetException(e);
        return task;
    }
}
