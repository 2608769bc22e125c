package app.render;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Thread helpers of the render code: tells whether the caller is on the main thread or the app is
 * in the background, and runs work on the main thread or on a shared background pool.
 */
public final class BackgroundChecker {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool(new ThreadFactory() {
        private final AtomicInteger count = new AtomicInteger();

        @Override
        public Thread newThread(@NonNull Runnable r) {
            Thread thread = new Thread(r, "render-bg-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    });

    private BackgroundChecker() {
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** True while no activity of the app is started (the app is not visible). */
    public static boolean isBackground() {
        return !ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }

    /** Runs the task on the background pool. */
    public static void execute(@NonNull Runnable task) {
        BACKGROUND.execute(task);
    }

    public static void runOnBackgroundThread(@NonNull Runnable task) {
        execute(task);
    }

    public static void runOnBackground(@NonNull Runnable task) {
        execute(task);
    }

    /** Runs the task at once when already on the main thread, otherwise posts it there. */
    public static void runOnMainThread(@NonNull Runnable task) {
        if (isMainThread()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }

    public static void runOnMain(@NonNull Runnable task) {
        runOnMainThread(task);
    }

    public static void runOnUiThread(@NonNull Runnable task) {
        runOnMainThread(task);
    }

    /** Always posts the task to the main thread, to run after the current work. */
    public static void postToMainThread(@NonNull Runnable task) {
        MAIN.post(task);
    }

    public static void post(@NonNull Runnable task) {
        postToMainThread(task);
    }
}
