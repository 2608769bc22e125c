/*
 * Message type with four float fields, x, y, width and height, plus one shared default instance
 * passed to t_2.h at class load. Its l method answers a request number with a constant byte, a
 * t_2.e result over a five-entry array, a new message, a ResultBuilder, or the default.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class TextLineMessage extends t_2 implements TextElement {
    public static final TextLineMessage DEFAULT_INSTANCE = new TextLineMessage();

    public int presenceBits;

    public float x;

    public float y;

    public float width;
    public float height;

    static {
        t_2.h(TextLineMessage.class, DEFAULT_INSTANCE);
    }

    @Override // com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2
    public final Object l(int i, Object obj, Object extra) {
        // i=1 gives op 0 and byte 1, i=4 gives op 3 and a fresh message, i=6 gives op 5 and the
        // default; i=2 returns null.
        int op = i - 1;
        if (op == 0) {
            return (byte) 1;
        }
        if (op != 2) {
            if (op == 3) {
                return new TextLineMessage();
            }
            if (op == 4) {
                return new ResultBuilder(null);
            }
            if (op != 5) {
                return null;
            }
            return DEFAULT_INSTANCE;
        }
        Object[] fieldInfo = {"", "", "", "", ""};
        return t_2.e(DEFAULT_INSTANCE, "", fieldInfo);
    }

    public static TextLineMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
