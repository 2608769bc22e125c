package common;

import androidx.annotation.Nullable;

/** Null-safe reads of the optional values of logged task records. */
public final class TaskLogger {

    private TaskLogger() {
    }

    /** The value, or the default when it is null. */
    public static <T> T valueOrDefault(@Nullable T value, T defaultValue) {
        return value != null ? value : defaultValue;
    }
}
