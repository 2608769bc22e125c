package resume;

import java.util.ArrayList;
import java.util.List;

/** Runs the tasks registered for the moment the app comes back to the foreground. */
public final class ResumeTaskManager {

    private static final ResumeTaskManager INSTANCE = new ResumeTaskManager();

    private final List<Runnable> tasks = new ArrayList<>();

    private ResumeTaskManager() {
    }

    public static ResumeTaskManager getInstance() {
        return INSTANCE;
    }

    /** Adds a task that runs on every resume of the app. */
    public synchronized void register(Runnable task) {
        if (task != null && !tasks.contains(task)) {
            tasks.add(task);
        }
    }

    public synchronized void unregister(Runnable task) {
        tasks.remove(task);
    }

    /** Runs every registered task, in registration order. */
    public void onAppResume() {
        List<Runnable> copy;
        synchronized (this) {
            copy = new ArrayList<>(tasks);
        }
        for (Runnable task : copy) {
            task.run();
        }
    }
}
