/*
 * Pairs a float confidence with an untyped value object and a bit field, keeping one default
 * instance made at class load; l maps i - 1 to byte 1, a t_2.e result, new instances,
 * TextLineProtoBuilder builders or that default.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class TextLineProto extends t_2 implements TextElement {
    public static final TextLineProto DEFAULT_INSTANCE;
    public Object value;
    /**
     * Explicitly 0, which matches Java's default for an int field.
     */
    public int bitField0 = 0;
    public float confidence;

    static {
        TextLineProto line = new TextLineProto();
        DEFAULT_INSTANCE = line;
        t_2.h(TextLineProto.class, line);
    }

    /**
     * Kind 1 and kinds above 5 return null, e.g. i = 2 or i = 7; i = 6 gives the default.
     */
    @Override
    public final Object l(int i, Object obj, Object obj2) {
        int kind = i - 1;
        if (kind == 0) {
            return (byte) 1;
        }
        if (kind == 2) {
            return t_2.e(DEFAULT_INSTANCE, "", new Object[]{"", "", "", TextLineValue.class});
        }
        if (kind == 3) {
            return new TextLineProto();
        }
        if (kind == 4) {
            return new TextLineProtoBuilder(null);
        }
        if (kind != 5) {
            return null;
        }
        return DEFAULT_INSTANCE;
    }

    public static TextLineProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
