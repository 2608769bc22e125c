// Stand-in for the thread utility SDK's UI-thread helper: runs work on the main thread after a delay.
package threadutil;

import android.os.Handler;
import android.os.Looper;

public final class UiThreadUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private UiThreadUtils() {
    }

    /** Posts [runnable] to the main thread, [delayMillis] from now (0 runs it on the next turn). */
    public static void runOnUiThreadDelayed(Runnable runnable, long delayMillis) {
        if (runnable != null) {
            MAIN.postDelayed(runnable, Math.max(0L, delayMillis));
        }
    }
}
