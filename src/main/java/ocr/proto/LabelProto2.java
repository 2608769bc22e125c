/*
 * Message type with one page_ holder. Its default instance is created at class initialization and
 * passed to t_2.h. The l method supplies new instances, ModelOptionsBuilder3 builders, the default
 * instance, and t_2.e's result for a one-entry array.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class LabelProto2 extends t_2 implements TextElement {
    public static final LabelProto2 DEFAULT_INSTANCE;
    /**
     * Set at declaration rather than in a constructor, so each instance, DEFAULT_INSTANCE
     * included, receives a t_2.w() result when it is constructed.
     */
    public ArrayHolder page_ = t_2.w();

    public static LabelProto2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Called by the protobuf runtime; the cases are its method codes minus one.
    @Override
    public final Object l(int methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return t_2.e(DEFAULT_INSTANCE, "", new Object[]{""});
            case 3:
                return new LabelProto2();
            case 4:
                return new ModelOptionsBuilder3(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        LabelProto2 defaultInstance = new LabelProto2();
        DEFAULT_INSTANCE = defaultInstance;
        t_2.h(LabelProto2.class, defaultInstance);
    }
}
