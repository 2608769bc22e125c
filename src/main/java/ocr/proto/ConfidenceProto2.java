/*
 * Record pairing a double value with two text fields, with one default instance built when the
 * class is initialized and passed to h; getDefaultInstance returns that object. Its l method maps
 * numeric codes to the default, a fresh record, a ConfidenceProtoBuilder or the t_2.e table
 * result.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class ConfidenceProto2 extends t_2 implements TextElement {
    public static final ConfidenceProto2 DEFAULT_INSTANCE;
    public double value_;
    public String tag_ = "";
    public String text_ = "";

    static {
        ConfidenceProto2 confidenceProto2 = new ConfidenceProto2();
        DEFAULT_INSTANCE = confidenceProto2;
        h(ConfidenceProto2.class, confidenceProto2);
    }

    public ConfidenceProto2() {
    }

    public static ConfidenceProto2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2
    public final Object l(int i, Object obj, Object obj2) {
        // After the shift, l(5, ...) has i2 == 4 and returns a new builder, while l(2, ...) and
        // codes above 6 return null.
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
                    return new ConfidenceProtoBuilder(null);
                }
                return new ConfidenceProto2();
            }
            return t_2.e(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
        }
        return (byte) 1;
    }
}
