/*
 * Creates the main-looper Handler lazily on the first get and returns that same instance
 * afterwards.
 */
package threads;

import android.os.Handler;
import android.os.Looper;

/** The app's shared handler on the main looper. */
public final class MainThreadHandler {

    private static volatile Handler sHandler;

    private MainThreadHandler() {
    }

    public static Handler get() {
        // Double-checked locking; volatile on sHandler lets other threads see the fully built
        // handler.
        if (sHandler == null) {
            synchronized (MainThreadHandler.class) {
                if (sHandler == null) {
                    sHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return sHandler;
    }
}
