/*
 * Holds two float values beside an int bit field, and builds one shared default instance at class
 * load that it passes to t_2.h. Its l override maps an operation number to a marker byte, an
 * object array for t_2.e, a new instance, a new builder or the default.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class FloatPairProto extends t_2 implements TextElement {
    public static final FloatPairProto DEFAULT_INSTANCE;
    public int bitField0;
    public float x;
    public float y;

    static {
        FloatPairProto floatPairProto;
        DEFAULT_INSTANCE = floatPairProto = new FloatPairProto();
        t_2.h(FloatPairProto.class, floatPairProto);
    }

    public static FloatPairProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Dispatches on the operation number passed in by the base class.
    @Override
    public final Object l(int method, Object value, Object unused) {
        // Operation 5 becomes step 4 and returns a new FloatPairProtoBuilder; operation 6 returns
        // the default.
        int step = method + -1;
        if (step != 0) {
            if (step != 2) {
                if (step != 3) {
                    if (step != 4) {
                        if (step != 5) {
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new FloatPairProtoBuilder(null);
                }
                return new FloatPairProto();
            }
            Object[] objects = new Object[]{"", "", ""};
            return t_2.e(DEFAULT_INSTANCE, "", objects);
        }
        return (byte)1;
    }
}
