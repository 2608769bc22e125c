package task;

import android.util.Log;

import com.kwai.plugin.dva.work.Task;

/** Shared steps of plugin task listeners. */
public final class TaskListenerHelper {
    private static final String TAG = "TaskListener";

    private TaskListenerHelper() {
    }

    /** What a listener does when its task starts: note it in the log. */
    public static void notifyStart(Task.TaskListener<?> listener) {
        Log.d(TAG, "task started: " + listener.getClass().getSimpleName());
    }
}
