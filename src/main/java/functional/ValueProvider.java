package functional;

import androidx.annotation.NonNull;

/**
 * Interface that can provide a value when given an object.
 *
 * @param <T> The type of object to provide the value for.
 * @param <R> The type of value this provider returns.
 */
public interface ValueProvider<T, R> {

    /**
     * The object must not be null; the return value has no stated rule.
     */
    R get(@NonNull T object);
}
