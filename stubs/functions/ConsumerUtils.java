// Functional helpers of the common library: hand a value to a consumer when there is one.
package functions;

import androidx.annotation.Nullable;

public final class ConsumerUtils {

    private ConsumerUtils() {
    }

    public interface Action<T> {
        void accept(T value);
    }

    /** Calls {@code action} with {@code value} unless the value is null. */
    public static <T> void accept(@Nullable T value, Action<T> action) {
        if (value != null && action != null) {
            action.accept(value);
        }
    }
}
