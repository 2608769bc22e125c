package common;

import androidx.annotation.Nullable;

/** Null-safe reads of the optional values of logged task records, and checks of required ones. */
public final class TaskLogger {

    private TaskLogger() {
    }

    /** The value, or the default when it is null. */
    public static <T> T valueOrDefault(@Nullable T value, T defaultValue) {
        return value != null ? value : defaultValue;
    }

    /** Throws IllegalArgumentException with the message when the text is null or empty. */
    public static void checkNotEmpty(@Nullable String text, String message) {
        if (text == null || text.isEmpty()) {
            throw new IllegalArgumentException(message);
        }
    }

    /** Throws NullPointerException with the message when the value is null. */
    public static <T> T checkNotNull(@Nullable T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
