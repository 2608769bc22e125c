/*
 * Argument checks that return their input when it passes, so a caller can check and assign in one
 * expression.
 */
package resource;

import androidx.annotation.Nullable;

/** Argument checks of the emoji manager; each throws IllegalArgumentException or NullPointerException. */
public final class EmojiPreconditions {

    private EmojiPreconditions() {
    }

    /**
     * Zero passes; only a negative value throws.
     */
    public static int checkNonNegative(int value, @Nullable String message) {
        if (value < 0) {
            throw new IllegalArgumentException(message);
        }
        return value;
    }

    public static void checkArgument(boolean condition, @Nullable String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Returns the same reference typed as T, so no cast is needed after the check. A null message
     * gives an exception without detail text.
     */
    public static <T> T checkNotNull(@Nullable T value, @Nullable String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
