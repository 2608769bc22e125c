/*
 * Message type with width and height int fields and one shared default instance, made when the
 * class loads and passed with the class to t_2.h. Its l method answers numbered requests: a
 * constant byte, the result of t_2.e over a field-info array, a fresh message, a ParserBuilder2
 * builder, or the shared default.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class BoundingBoxMessage extends t_2 implements TextElement {
    /**
     * Created during class initialization, before the static block runs, so t_2.h always receives
     * a non-null instance.
     */
    public static final BoundingBoxMessage DEFAULT_INSTANCE = new BoundingBoxMessage();

    public int presenceBits;

    public int width;

    public int height;

    static {
        t_2.h(BoundingBoxMessage.class, DEFAULT_INSTANCE);
    }

    @Override // com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2
    public final Object l(int i, Object obj, Object extra) {
        // The request number is shifted down by one: i=4 gives op 3 and a new empty message, i=6
        // gives op 5 and the shared default, and i=2 gives op 1, which no branch matches, so it
        // returns null.
        int op = i - 1;
        if (op == 0) {
            return (byte) 1;
        }
        if (op != 2) {
            if (op == 3) {
                return new BoundingBoxMessage();
            }
            if (op == 4) {
                return new ParserBuilder2(null);
            }
            if (op != 5) {
                return null;
            }
            return DEFAULT_INSTANCE;
        }
        Object[] fieldInfo = {"", "", ""};
        return t_2.e(DEFAULT_INSTANCE, "", fieldInfo);
    }

    public static BoundingBoxMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
