// Script-view engine's reference helper (outside engine, not rebuilt here): makes and drops holds on script values for native objects.
package jsref;

import com.gardatro.v8.JsValueRef;
import com.gardatro.v8.V8Value;

public final class JsRefHelper {
    private JsRefHelper() {
    }

    /** A hold on value for owner, or null when there is no live value to hold. */
    public static <T extends V8Value> JsValueRef<T> createRef(T value, Object owner) {
        if (value == null || value.isReleased()) {
            return null;
        }
        return new JsValueRef<>(value, owner);
    }

    /** Drops the hold; a null ref is ignored. */
    public static void releaseRef(JsValueRef<?> ref) {
        if (ref != null) {
            ref.release();
        }
    }
}
