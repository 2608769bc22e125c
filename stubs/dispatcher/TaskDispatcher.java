// Stand-in for the app framework's task dispatcher: runs tasks on the main thread or in the background.
package dispatcher;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskDispatcher {
    private static final TaskDispatcher INSTANCE = new TaskDispatcher();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService background = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "TaskDispatcher");
        t.setDaemon(true);
        return t;
    });

    private TaskDispatcher() {
    }

    public static TaskDispatcher getInstance() {
        return INSTANCE;
    }

    /** Runs the task on the main thread, later. */
    public void post(Runnable task) {
        mainHandler.post(task);
    }

    /** Runs the task on a background thread. */
    public void execute(Runnable task) {
        background.execute(task);
    }
}
