// Stand-in for the script engine's function helper: holds script values for a native owner and tells whether one can still be called.
package jsfunction;

import androidx.annotation.Nullable;

import com.gardatro.v8.JsValueRef;
import com.gardatro.v8.V8Value;

public final class FunctionChecker {

    private FunctionChecker() {
    }

    /** Holds {@code value} for {@code owner} until {@link #release} is called. */
    public static <T extends V8Value> JsValueRef<T> wrap(@Nullable T value, @Nullable Object owner) {
        return new JsValueRef<>(value, owner);
    }

    /** Whether the value is there, not released and not undefined. */
    public static boolean isValid(@Nullable V8Value value) {
        return value != null && !value.isReleased() && !value.isUndefined();
    }

    /** Drops the hold; a null ref is ignored. */
    public static void release(@Nullable JsValueRef<?> ref) {
        if (ref != null) {
            ref.release();
        }
    }
}
