package util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

/**
 * Argument checks of the middleware builders, and a helper to run work on the main thread.
 */
public final class Preconditions2 {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private Preconditions2() {
    }

    public static <T> T checkNotNull(@Nullable T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }

    public static void checkArgument(boolean expression, String message) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    /** A log context needs an identity; the entry tag may be empty but not null. */
    public static void checkIdentityAndEntryTag(@Nullable String identity, @Nullable String entryTag) {
        if (TextUtils.isEmpty(identity)) {
            throw new IllegalArgumentException("identity cannot be empty");
        }
        if (entryTag == null) {
            throw new IllegalArgumentException("entryTag cannot be null");
        }
    }

    public static void checkServiceName(@Nullable String serviceName) {
        if (TextUtils.isEmpty(serviceName)) {
            throw new IllegalArgumentException("serviceName cannot be empty");
        }
    }

    /** Runs the task at once on the main thread, otherwise posts it there. */
    public static void runOnMainThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN_HANDLER.post(task);
        }
    }
}
