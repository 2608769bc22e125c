// Evmero logging SDK (outside code): the checks its builders run on the values they were given.
package utils;

import android.text.TextUtils;

import androidx.annotation.Nullable;

public final class TaskLogger {

    private TaskLogger() {
    }

    /** Every value must be non-null. */
    public static void checkRequired(@Nullable Object... values) {
        if (values == null) {
            throw new IllegalStateException("required value is missing");
        }
        for (int i = 0; i < values.length; i++) {
            if (values[i] == null) {
                throw new IllegalStateException("required value #" + i + " is missing");
            }
        }
    }

    /** Every range test must hold. */
    public static void checkRanges(boolean... results) {
        for (int i = 0; i < results.length; i++) {
            if (!results[i]) {
                throw new IllegalStateException("value #" + i + " is out of range");
            }
        }
    }

    public static void checkCondition(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }

    public static void checkNonEmpty(@Nullable String value) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalStateException("value must not be empty");
        }
    }
}
