/*
 * Message type with a ProtoList of blocks filled from t_2.x() and a text string that starts empty,
 * registered through t_2.h with its shared default. TextResultBuilder is its builder type.
 */
package app.text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

import ocr.proto.ProtoList;
import ocr.proto.TextElement;

public final class TextResult extends t_2<TextResult, TextResultBuilder> implements TextElement {
    public static final TextResult DEFAULT_INSTANCE = new TextResult();
    public int bitField0_;
    public ProtoList blocks = t_2.x();
    public String text = "";

    static {
        t_2.h(TextResult.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object l(int i, Object obj, Object obj2) {
        // After the code is lowered by one, i=3 gives a t_2.e descriptor that names
        // TextLabelMessage.class among its entries. i=4 gives a new TextResult, i=5 a builder, i=6
        // the default, i=1 byte 1, and other codes null.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 == 2) {
            return t_2.e(DEFAULT_INSTANCE, "", new Object[]{"", "", TextLabelMessage.class, ""});
        }
        if (i2 == 3) {
            return new TextResult();
        }
        if (i2 == 4) {
            return new TextResultBuilder(null);
        }
        if (i2 != 5) {
            return null;
        }
        return DEFAULT_INSTANCE;
    }

    public static TextResult getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
