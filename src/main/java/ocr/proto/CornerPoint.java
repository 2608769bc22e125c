/*
 * A single default instance, made at class load, is returned by both accessors, and l gives a
 * fixed reply to each of four operation codes.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

/** A lite message without known fields of its own; unknown fields read from the wire are kept. */
public final class CornerPoint extends t_2 {
    public static final CornerPoint DEFAULT_INSTANCE;

    static {
        CornerPoint instance = new CornerPoint();
        DEFAULT_INSTANCE = instance;
        h(CornerPoint.class, instance);
    }

    public static CornerPoint getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static CornerPoint defaultInstance() {
        // Returns the same object as getDefaultInstance.
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object l(int op, Object arg0, Object arg1) {
        switch (op) {
            case GET_MEMOIZED_IS_INITIALIZED:
                // 1 for every message, with nothing inspected.
                return (byte) 1;
            case BUILD_MESSAGE_INFO:
                return e(DEFAULT_INSTANCE, "", new Object[0]);
            case NEW_MUTABLE_INSTANCE:
                // Returns a fresh object per call, separate from DEFAULT_INSTANCE.
                return new CornerPoint();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            default:
                // Any other code returns null.
                return null;
        }
    }
}
