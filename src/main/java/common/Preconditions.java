/*
 * Static guards that throw the matching runtime exception when a condition fails and return
 * quietly otherwise. The null and range checks hand the value back for inline use. runOnUiThread
 * uses the main-looper Handler MAIN, which is created when the class is first loaded.
 */
package common;

import android.os.Handler;
import android.os.Looper;

/** Argument and state checks, plus a helper to run code on the main thread. */
public final class Preconditions {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Preconditions() {}

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static <T> T checkNotNull(T reference, Object errorMessage) {
        if (reference == null) {
            // String.valueOf means a null message becomes the text "null" rather than causing a
            // second failure.
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    public static void checkArgument(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void checkState(boolean expression, Object errorMessage) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(errorMessage));
        }
    }

    /**
     * Zero passes, and only values below zero throw, with the name and value in the message.
     */
    public static int checkNonNegative(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }

    /**
     * Valid indices run from 0 to size - 1, so index 3 with size 3 throws "index 3, size 3", and
     * any index fails when size is 0.
     */
    public static int checkIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + size);
        }
        return index;
    }

    public static void checkEntryNotNull(Object key, Object value) {
        // The key is checked first, so an entry with both null reports the null key.
        if (key == null) {
            throw new NullPointerException("null key in entry: null=" + value);
        }
        if (value == null) {
            throw new NullPointerException("null value in entry: " + key + "=null");
        }
    }

    /** Runs {@code r} now when on the main thread, else posts it there. */
    public static void runOnUiThread(Runnable r) {
        // Comparing loopers decides the thread, and a runnable posted from another thread runs
        // after work already queued there.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }
}
