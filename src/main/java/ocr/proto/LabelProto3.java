/*
 * Record with an int kind, a text field and a bit field, with one default instance made when the
 * class is initialized and passed to h. l maps numeric codes to TextRecognizerBuilder objects, new
 * records, the default, or the t_2.e table that also holds TwoValueFilter.INSTANCE.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class LabelProto3 extends t_2 implements TextElement {
    public static final LabelProto3 DEFAULT_INSTANCE;
    public int bitField0_;
    public int kind_;
    public String text_ = "";

    static {
        LabelProto3 labelProto3 = new LabelProto3();
        DEFAULT_INSTANCE = labelProto3;
        h(LabelProto3.class, labelProto3);
    }

    public LabelProto3() {
    }

    public static LabelProto3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2
    public final Object l(int i, Object obj, Object obj2) {
        // l(3, ...) reaches i2 == 2 and returns the table; l(1, ...) returns byte 1 and l(2, ...)
        // returns null.
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 != 2) {
                if (i2 != 3) {
                    if (i2 != 4) {
                        if (i2 != 5) {
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new TextRecognizerBuilder(null);
                }
                return new LabelProto3();
            }
            return t_2.e(DEFAULT_INSTANCE, "", new Object[]{"", "", TwoValueFilter.INSTANCE, ""});
        }
        return (byte) 1;
    }
}
