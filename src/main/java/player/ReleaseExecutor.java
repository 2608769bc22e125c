/*
 * Provides one shared cached thread pool whose threads all carry the same name; execute2 hands a
 * task to that pool.
 */
package player;

import androidx.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class ReleaseExecutor {

    /**
     * A cached pool creates threads on demand and reuses idle ones, so a task never waits for a
     * fixed number of workers.
     */
    public static final ExecutorService RELEASE_POOL = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(@NonNull Runnable r) {
            return new Thread(r, "KwaiPlayerReleasePool");
        }
    });

    public static ExecutorService getReleasePool() {
        return RELEASE_POOL;
    }

    public static void execute2(Runnable command) {
        getReleasePool().execute(command);
    }

}
