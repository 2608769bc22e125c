/*
 * Holds a float confidence and a flags int, and registers a shared default instance when the class
 * loads. Through l the base class can obtain a constant status byte, a new instance, a builder or
 * the shared default.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class Confidence extends t_2 implements TextElement {
    public static final Confidence DEFAULT_INSTANCE = new Confidence();
    public int flags_;
    public float confidence;

    static {
        t_2.h(Confidence.class, DEFAULT_INSTANCE);
    }

    public static Confidence getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Hook called by the base class, keyed by operation index.
    @Override
    public final Object l(int i, Object obj, Object obj2) {
        switch (i - 1) {
            case 0:
                // Returns the constant 1 rather than a value kept in a field.
                return (byte) 1;
            case 2:
                return t_2.e(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            case 3:
                return new Confidence();
            case 4:
                return new ConfidenceBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Any i other than 1, 3, 4, 5 or 6 lands here and yields null.
                return null;
        }
    }
}
