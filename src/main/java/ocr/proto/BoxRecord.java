/*
 * Holds one box's edges, scale, flags and line counters as public fields, with one default
 * instance created when the class is initialized and passed to h. The l method answers a numeric
 * code with a value tied to this type, pairing it with BoxRecordBuilder and with OneOrTwoMatcher
 * and FourValueFilter in its table.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class BoxRecord extends t_2 implements TextElement {
    public static final BoxRecord DEFAULT_INSTANCE;
    public int flags;
    public float left;
    public int lineCount;
    public int lineIndex;
    public float right;
    public float scale;
    public float top;

    static {
        BoxRecord boxRecord = new BoxRecord();
        DEFAULT_INSTANCE = boxRecord;
        h(BoxRecord.class, boxRecord);
    }

    public BoxRecord() {
    }

    public static BoxRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2
    public final Object l(int i, Object obj, Object obj2) {
        // Codes shift down by one: 1 gives byte 1, 3 the t_2.e result, 4 a new BoxRecord, 5 a
        // builder, 6 the default; 2 and any other code give null.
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
                    return new BoxRecordBuilder(null);
                }
                return new BoxRecord();
            }
            return t_2.e(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", OneOrTwoMatcher.instance, "", FourValueFilter.INSTANCE, ""});
        }
        return (byte) 1;
    }
}
