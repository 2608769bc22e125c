package util;

import android.text.TextUtils;

import androidx.annotation.Nullable;

/**
 * Null-safe checks of ids and hashes.
 */
public final class EventIdChecker {

    private EventIdChecker() {
    }

    public static boolean isEmpty(@Nullable CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static String emptyIfNull(@Nullable String text) {
        return text == null ? "" : text;
    }

    /** True when both are equal, two nulls included. */
    public static boolean isSame(@Nullable CharSequence a, @Nullable CharSequence b) {
        return TextUtils.equals(a, b);
    }
}
