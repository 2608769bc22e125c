/*
 * Message type with a label that starts as an empty string and a boolean valid flag, registered
 * through t_2.h with its shared default. TextBuilder is its builder type.
 */
package app.text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

import ocr.proto.TextElement;

public final class LabelResult extends t_2<LabelResult, TextBuilder> implements TextElement {
    public static final LabelResult DEFAULT_INSTANCE = new LabelResult();
    public int bitField0_;
    public String label = "";
    public boolean valid;

    static {
        t_2.h(LabelResult.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object l(int i, Object obj, Object obj2) {
        // As in the other messages, i=1 gives byte 1, i=3 a three-entry t_2.e descriptor, i=4 a
        // fresh LabelResult, i=5 a TextBuilder made with null, i=6 the default, and other codes
        // null.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 == 2) {
            return t_2.e(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
        }
        if (i2 == 3) {
            return new LabelResult();
        }
        if (i2 == 4) {
            return new TextBuilder(null);
        }
        if (i2 != 5) {
            return null;
        }
        return DEFAULT_INSTANCE;
    }

    public static LabelResult getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
