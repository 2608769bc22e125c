// Stand-in for the React-Native main-thread helper: checks and posts to the Android main looper.
package com.facebook.react.bridge;

import android.os.Handler;
import android.os.Looper;

/**
 * Checks for the main thread and posts work to the Android main looper through one lazily created
 * Handler.
 */
public class UiThreadUtil {

    private static volatile Handler sMainHandler;

    private static Handler mainHandler() {
        if (sMainHandler == null) {
            synchronized (UiThreadUtil.class) {
                if (sMainHandler == null) {
                    sMainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return sMainHandler;
    }

    public static boolean isOnUiThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public static void assertOnUiThread() {
        if (!isOnUiThread()) {
            throw new AssertionError("Expected to run on UI thread!");
        }
    }

    public static void runOnUiThread(Runnable runnable) {
        runOnUiThread(runnable, 0L);
    }

    public static boolean runOnUiThread(Runnable runnable, long delayInMs) {
        return mainHandler().postDelayed(runnable, delayInMs);
    }
}
