package app.common;

import androidx.annotation.Nullable;

/** Argument checks that fail fast. */
public final class Preconditions2 {
    private Preconditions2() {
    }

    /** Returns the reference, or throws NullPointerException when it is null. */
    public static <T> T checkNotNull(@Nullable T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
