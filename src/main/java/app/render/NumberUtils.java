package app.render;

import androidx.annotation.Nullable;

/** Numbers read from script-side style text. */
public final class NumberUtils {
    private NumberUtils() {
    }

    /** The number the text holds (blanks around it ignored), or defaultValue when it holds none. */
    public static float parseNumber(@Nullable String text, float defaultValue) {
        if (text == null) {
            return defaultValue;
        }
        String trimmed = text.trim();
        if (trimmed.isEmpty()) {
            return defaultValue;
        }
        try {
            return Float.parseFloat(trimmed);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
