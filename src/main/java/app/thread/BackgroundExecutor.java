package app.thread;

import androidx.annotation.NonNull;

/** Runs task work off the main thread on the shared background pool. */
public final class BackgroundExecutor {
    private BackgroundExecutor() {
    }

    public static void execute(@NonNull Runnable task) {
        app.executor.BackgroundExecutor.execute(task);
    }
}
