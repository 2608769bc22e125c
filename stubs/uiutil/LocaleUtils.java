// Main-thread poster of the UI utility library: runs work after the current frame's messages.
package uiutil;

import android.os.Handler;
import android.os.Looper;

public final class LocaleUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private LocaleUtils() {
    }

    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }
}
