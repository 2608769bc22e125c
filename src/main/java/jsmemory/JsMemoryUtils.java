package jsmemory;

import com.gardatro.v8.V8Value;

/**
 * Releases script values native code created, so the runtime can free them.
 */
public final class JsMemoryUtils {

    private JsMemoryUtils() {
    }

    public static void release(V8Value... values) {
        if (values == null) {
            return;
        }
        for (V8Value value : values) {
            if (value != null && !value.isReleased()) {
                value.release();
            }
        }
    }
}
