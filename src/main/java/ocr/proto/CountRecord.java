/*
 * Record with one index and a bit field whose constructor sets the index to -1, so the default
 * instance built when the class is initialized and passed to h also carries -1. l hands out the
 * t_2.e table, new records, CountRecordBuilder objects or the default by code.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class CountRecord extends t_2 implements TextElement {
    public static final CountRecord DEFAULT_INSTANCE;
    public int bitField0_;
    public int index_;

    static {
        CountRecord countRecord = new CountRecord();
        DEFAULT_INSTANCE = countRecord;
        h(CountRecord.class, countRecord);
    }

    public CountRecord() {
        // Every new record, the default included, starts at -1 rather than at Java's zero default.
        this.index_ = -1;
    }

    public static CountRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2
    public final Object l(int i, Object obj, Object obj2) {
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
                    return new CountRecordBuilder(null);
                }
                return new CountRecord();
            }
            return t_2.e(DEFAULT_INSTANCE, "", new Object[]{"", ""});
        }
        return (byte) 1;
    }
}
