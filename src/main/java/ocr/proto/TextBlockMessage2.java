/*
 * Message type with four box ints, a level int and two ProtoList fields made by t_2.x(), plus one
 * shared default instance passed to t_2.h at class load. Its l method turns a request number into
 * a constant byte, a t_2.e result, a fresh message, a TextBlockBuilder, or the default.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class TextBlockMessage2 extends t_2 implements TextElement {
    public static final TextBlockMessage2 DEFAULT_INSTANCE = new TextBlockMessage2();

    public int presenceBits;

    public int left;

    public int top;

    public int right;
    public int bottom;
    public int level;
    /**
     * Each new instance, the default included, gets its own pair of lists from t_2.x() at
     * construction.
     */
    public ProtoList entries = t_2.x();
    public ProtoList extraEntries = t_2.x();

    static {
        t_2.h(TextBlockMessage2.class, DEFAULT_INSTANCE);
    }

    @Override // com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2
    public final Object l(int i, Object obj, Object extra) {
        // i=4 gives op 3 and a new message whose lists are again fresh from t_2.x(); i=2 matches
        // no branch and returns null.
        int op = i - 1;
        if (op == 0) {
            return (byte) 1;
        }
        if (op != 2) {
            if (op == 3) {
                return new TextBlockMessage2();
            }
            if (op == 4) {
                return new TextBlockBuilder(null);
            }
            if (op != 5) {
                return null;
            }
            return DEFAULT_INSTANCE;
        }
        // TextBlockEntry.class appears twice in the array, as the entry type given with each of
        // the two list fields.
        Object[] fieldInfo = {"", "", "", "", "", "", "", TextBlockEntry.class, "", TextBlockEntry.class};
        return t_2.e(DEFAULT_INSTANCE, "", fieldInfo);
    }

    public static TextBlockMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
