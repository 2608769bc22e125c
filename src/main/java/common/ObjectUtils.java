package common;

import androidx.annotation.Nullable;

/** Null-guarded hand-off of a value. */
public final class ObjectUtils {

    private ObjectUtils() {
    }

    public interface Consumer<T> {
        void accept(T value);
    }

    /** Calls {@code consumer} with {@code value} unless the value is null. */
    public static <T> void ifNotNull(@Nullable T value, Consumer<T> consumer) {
        if (value != null && consumer != null) {
            consumer.accept(value);
        }
    }
}
