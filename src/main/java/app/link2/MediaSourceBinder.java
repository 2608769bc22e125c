package app.link2;

import androidx.annotation.Nullable;

/** Number parsing for link trigger parameters. */
public final class MediaSourceBinder {

    private MediaSourceBinder() {
    }

    /** The integer value of the text (surrounding spaces ignored), or the default when it is not one. */
    public static int parseIntOrDefault(@Nullable String value, int defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
