package scheduler;

import androidx.annotation.NonNull;

/** Runs work off the main thread on the app's shared background pool. */
public final class BackgroundExecutor {

    private BackgroundExecutor() {
    }

    public static void execute(@NonNull Runnable task) {
        app.executor.BackgroundExecutor.execute(task);
    }
}
