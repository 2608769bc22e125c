package app.plugin;

import androidx.annotation.Nullable;

import com.kwai.plugin.dva.work.Task;

/** Start notices of plugin task listeners that add nothing of their own to the start. */
public final class TaskListenerHelper {
    private TaskListenerHelper() {
    }

    /** Runs the listener interface's own start handling, which has nothing to do. */
    public static <T> void notifyStart(@Nullable Task.TaskListener<T> listener) {
    }
}
