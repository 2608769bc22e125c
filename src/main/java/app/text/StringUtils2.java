package app.text;

import androidx.annotation.Nullable;

/**
 * String checks; the same rules as {@link util.StringUtils2}.
 */
public final class StringUtils2 {

    private StringUtils2() {
    }

    /** True for null and for "". */
    public static boolean isEmpty(@Nullable CharSequence text) {
        return util.StringUtils2.isEmpty(text);
    }
}
