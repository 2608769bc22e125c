/*
 * Message type with a level, flags and text, language and symbol text strings; its static block
 * creates the default instance returned by getDefaultInstance and passes it with the class to
 * t_2.h.
 */
package ocr.proto;

public final class TextBlockInfo2 extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2 implements TextElement {
    public static final TextBlockInfo2 DEFAULT_INSTANCE;
    public int level;
    public int flags;
    public String text = "";
    public String language = "";
    public String symbolText = "";

    static {
        TextBlockInfo2 textBlockInfo2 = new TextBlockInfo2();
        DEFAULT_INSTANCE = textBlockInfo2;
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.h(TextBlockInfo2.class, textBlockInfo2);
    }

    public TextBlockInfo2() {
    }

    /**
     * Chooses by methodToInvoke minus one: 0 gives the byte 1, 2 the t_2.e result, 3 a new object,
     * 4 a LiteServiceY, 5 the default; methodToInvoke 2 or 7 gives null.
     */
    @Override
    public final Object l(int methodToInvoke, Object arg0, Object arg1) {
        int op = methodToInvoke - 1;
        if (op != 0) {
            if (op != 2) {
                if (op != 3) {
                    return op != 4 ? op != 5 ? null : DEFAULT_INSTANCE : new LiteServiceY(null);
                }
                return new TextBlockInfo2();
            }
            return com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.e(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
        }
        return (byte) 1;
    }

    public static TextBlockInfo2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
