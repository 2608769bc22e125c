package app.lifecycle2;

import task.Task2;

/**
 * Both methods ignore their arguments, so calling them has no effect.
 */
public final class LifecycleDispatch {
    // Intentionally a no-op.
    public static void register(ResultCallback callback, Task2 holder) {
    }

    // Intentionally a no-op.
    public static void unregister(ResultCallback callback, Task2 holder) {
    }
}
