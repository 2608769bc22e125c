// Web kernel's thread helper (outside code): runs work later on the main thread.
package oc0;

import android.os.Handler;
import android.os.Looper;

public final class ThreadHelper {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ThreadHelper() {
    }

    public static void postDelayed(Runnable task, long delayMs) {
        MAIN.postDelayed(task, Math.max(0L, delayMs));
    }
}
