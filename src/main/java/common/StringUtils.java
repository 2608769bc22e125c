package common;

import androidx.annotation.Nullable;

/**
 * String helpers of the share kit.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(@Nullable CharSequence text) {
        return text == null || text.length() == 0;
    }
}
