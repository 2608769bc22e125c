// Stand-in for the shared background executor: runs tasks on a small daemon thread pool.
package async;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackgroundExecutor {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "async-bg");
        thread.setDaemon(true);
        return thread;
    });

    private BackgroundExecutor() {
    }

    public static void execute(@NonNull Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
