/*
 * Record with a text field plus confidence, score, type and flags, with a default instance built
 * when the class is initialized and handed to h. l turns numeric codes into the five-entry t_2.e
 * table, a fresh TextRecord, an ElementBuilder or the default.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class TextRecord extends t_2 implements TextElement {
    public static final TextRecord DEFAULT_INSTANCE;
    public float confidence;
    public int flags;
    public float score;
    public int type;
    public String text_ = "";

    static {
        TextRecord textRecord = new TextRecord();
        DEFAULT_INSTANCE = textRecord;
        h(TextRecord.class, textRecord);
    }

    public TextRecord() {
    }

    public static TextRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2
    public final Object l(int i, Object obj, Object obj2) {
        // After subtracting one, only i2 values 0 and 2 to 5 are handled; l(4, ...) yields a new
        // TextRecord and any other unhandled code yields null.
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
                    return new ElementBuilder(null);
                }
                return new TextRecord();
            }
            return t_2.e(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
        }
        return (byte) 1;
    }
}
