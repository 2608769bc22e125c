package util;

import androidx.annotation.Nullable;

/**
 * Null-safe checks of boxed values.
 */
public final class Checks {

    private Checks() {
    }

    /** True only for a non-null TRUE. */
    public static boolean isTrue(@Nullable Boolean value) {
        return Boolean.TRUE.equals(value);
    }
}
