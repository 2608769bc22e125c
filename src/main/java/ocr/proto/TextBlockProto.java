/*
 * Message type with a single LanguageHint payload field. l maps an operation number to a t_2.e
 * result, a fresh instance, a TextBlockBuilder or the shared default, which both static accessors
 * return.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class TextBlockProto extends t_2 implements TextElement {
    public static final TextBlockProto DEFAULT_INSTANCE;
    public int bitField;
    public LanguageHint payload_;

    @Override // com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2
    public final Object l(int i,
                          Object obj,
                          Object obj2) {
        // Example: i of 4 gives i2 of 3 and a new TextBlockProto, and i of 1 always yields 1.
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 != 2) {
                if (i2 != 3) {
                    if (i2 == 4) {
                        return new TextBlockBuilder(null);
                    }
                    if (i2 != 5) {
                        return null;
                    }
                    return DEFAULT_INSTANCE;
                }
                return new TextBlockProto();
            }
            return t_2.e(DEFAULT_INSTANCE, "", new Object[]{"", ""});
        }
        return (byte) 1;
    }

    static {
        TextBlockProto textBlockProto = new TextBlockProto();
        DEFAULT_INSTANCE = textBlockProto;
        t_2.h(TextBlockProto.class, textBlockProto);
    }

    /**
     * Returns the same object as getDefaultInstance.
     */
    public static TextBlockProto defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static TextBlockProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
