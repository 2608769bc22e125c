// Number parsing helpers (outside code): parse text to numbers with a fallback.
package numbers;

import androidx.annotation.Nullable;

public final class NumberUtils {
    private NumberUtils() {
    }

    /** The int the text holds (surrounding blanks ignored), or defaultValue when it holds none. */
    public static int parseInt(@Nullable String text, int defaultValue) {
        if (text == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static long parseLong(@Nullable String text, long defaultValue) {
        if (text == null) {
            return defaultValue;
        }
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
