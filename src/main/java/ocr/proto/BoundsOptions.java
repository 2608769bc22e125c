/*
 * Holds a message with two float fields and an int field, all starting at zero, plus one default
 * instance that the static block creates and registers. The method l is the single dispatch point:
 * it answers each kind code with a constant, null, a field-table result, a new instance, a builder
 * or the shared default.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class BoundsOptions extends t_2 implements TextElement {
    public static final BoundsOptions DEFAULT_INSTANCE;
    public float left_;
    public float top_;
    public int flags_;

    public BoundsOptions() {
    }

    static {
        // The default instance is stored in DEFAULT_INSTANCE before it is passed to t_2.h, so the
        // field is already non-null when that call runs.
        BoundsOptions boundsOptions = new BoundsOptions();
        DEFAULT_INSTANCE = boundsOptions;
        t_2.h(BoundsOptions.class, boundsOptions);
    }

    @Override
    public final Object l(int i, Object obj, Object obj2) {
        // Kind codes are shifted down by one. For example, code 1 hits case 0 and returns the byte
        // 1, while code 2 and any unlisted code return null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objArr = {"", "", ""};
                return t_2.e(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new BoundsOptions();
            case 4:
                return new BoundsOptionsBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public static BoundsOptions getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
