package bridge;

import androidx.annotation.Nullable;

/**
 * Callback of a web bridge call: the result (or error) goes back to the page through it.
 * Implementations that only receive events may keep the defaults, which drop the answer.
 */
public interface BridgeCallback {

    default void onSuccess(@Nullable Object result) {
    }

    default void onError(int code, @Nullable String message) {
    }
}
