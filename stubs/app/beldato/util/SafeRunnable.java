// Leak-fix library's guarded runnable (outside code): runs work and swallows what it throws, so a fix never crashes the app.
package app.beldato.util;

import android.util.Log;

/** A Runnable whose body (safeRun) may throw; the throwable is logged, not passed on. */
public abstract class SafeRunnable<T> implements Runnable {
    private static final String TAG = "SafeRunnable";

    public abstract void safeRun();

    @Override
    public final void run() {
        try {
            safeRun();
        } catch (Throwable t) {
            Log.w(TAG, "run failed", t);
        }
    }

    /** Runs the runnable now on this thread, logging anything it throws. */
    public static void runSafely(Runnable runnable) {
        try {
            runnable.run();
        } catch (Throwable t) {
            Log.w(TAG, "run failed", t);
        }
    }
}
