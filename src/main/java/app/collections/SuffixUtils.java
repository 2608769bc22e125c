package app.collections;

import androidx.annotation.Nullable;

/** String helpers: endsWith tells whether a string ends with a suffix. */
public final class SuffixUtils {

    private SuffixUtils() {
    }

    public static boolean endsWith(@Nullable String text, @Nullable String suffix, boolean ignoreCase) {
        if (text == null || suffix == null) {
            return false;
        }
        if (!ignoreCase) {
            return text.endsWith(suffix);
        }
        return text.regionMatches(true, text.length() - suffix.length(), suffix, 0, suffix.length());
    }

    /** Form with a defaults mask: bit 2 set means ignoreCase takes its default, false. */
    public static boolean endsWith(@Nullable String text, @Nullable String suffix, boolean ignoreCase, int mask,
            @Nullable Object unused) {
        return endsWith(text, suffix, (mask & 2) == 0 && ignoreCase);
    }
}
