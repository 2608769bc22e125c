/*
 * Holds two strings beside an int bit field, both set at construction so neither starts null, plus
 * one shared default instance made at class load and passed to t_2.h. Its l override maps an
 * operation number to a marker byte, an object array for t_2.e, a new instance, a new builder or
 * the default.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class StringPairProto extends t_2 implements TextElement {
    public static final StringPairProto DEFAULT_INSTANCE;
    public int bitField0;
    public String first = "";
    public String second = "";

    static {
        StringPairProto stringPairProto;
        DEFAULT_INSTANCE = stringPairProto = new StringPairProto();
        t_2.h(StringPairProto.class, stringPairProto);
    }

    public static StringPairProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Dispatches on the operation number passed in by the base class.
    @Override
    public final Object l(int method, Object value, Object unused) {
        // Operation 1 becomes step 0 and always returns the byte 1; operation 4 becomes step 3 and
        // returns a new StringPairProto.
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
                    return new StringPairProtoBuilder(null);
                }
                return new StringPairProto();
            }
            Object[] objects = new Object[]{"", "", ""};
            return t_2.e(DEFAULT_INSTANCE, "", objects);
        }
        return (byte)1;
    }
}
