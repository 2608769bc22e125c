// Thread helper library (outside code): posts work to the main thread.
package threads;

import android.os.Handler;
import android.os.Looper;

public final class ThreadUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ThreadUtils() {
    }

    public static void post(Runnable task) {
        MAIN.post(task);
    }
}
