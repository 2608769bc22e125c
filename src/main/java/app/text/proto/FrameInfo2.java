/*
 * Message type with int flags, a ProtoList of values filled from t_2.x(), and a long value,
 * registered through t_2.h with its shared default. ProtoMessageGBuilder is its builder type.
 */
package app.text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

import ocr.proto.ProtoList;
import ocr.proto.TextElement;

public final class FrameInfo2 extends t_2<FrameInfo2, ProtoMessageGBuilder> implements TextElement {
    public static final FrameInfo2 DEFAULT_INSTANCE = new FrameInfo2();
    public int flags;

    public ProtoList values = t_2.x();

    public long longValue;

    static {
        t_2.h(FrameInfo2.class, DEFAULT_INSTANCE);
    }

    @Override // com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2
    public final Object l(int i, Object obj, Object obj2) {
        // After the code is lowered by one, i=1 gives byte 1 and i=3 gives a three-entry
        // descriptor from t_2.e. i=4 gives a new FrameInfo2, i=5 a builder, i=6 the default, and
        // every other code gives null.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 == 2) {
            return t_2.e(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
        }
        if (i2 == 3) {
            return new FrameInfo2();
        }
        if (i2 == 4) {
            return new ProtoMessageGBuilder(null);
        }
        if (i2 != 5) {
            return null;
        }
        return DEFAULT_INSTANCE;
    }

    public static FrameInfo2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
