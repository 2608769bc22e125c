// Outside code (ML Kit's SDK runtime): runs ML tasks in order on one background thread.
package mlkit.sdk;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskExecutor implements Executor {
    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "mlkit-task");
        thread.setDaemon(true);
        return thread;
    });

    public TaskExecutor() {
    }

    @Override
    public void execute(Runnable command) {
        executor.execute(command);
    }
}
