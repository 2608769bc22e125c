/*
 * Message type with flags and double start and end values; one default instance is built
 * statically and passed with the class to t_2.h.
 */
package ocr.proto;

public final class TextRange extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2 implements TextElement {
    public static final TextRange DEFAULT_INSTANCE;
    public int flags;
    public double start;
    public double end;

    static {
        TextRange textRange = new TextRange();
        DEFAULT_INSTANCE = textRange;
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.h(TextRange.class, textRange);
    }

    public TextRange() {
    }

    /**
     * Picks by methodToInvoke minus one: 0 gives the byte 1, 2 the t_2.e result, 3 a new range, 4
     * a LiteServiceB, 5 the default; other values, such as methodToInvoke 2, give null.
     */
    @Override
    public final Object l(int methodToInvoke, Object arg0, Object arg1) {
        int op = methodToInvoke - 1;
        if (op != 0) {
            if (op != 2) {
                if (op != 3) {
                    return op != 4 ? op != 5 ? null : DEFAULT_INSTANCE : new LiteServiceB(null);
                }
                return new TextRange();
            }
            return com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.e(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
        }
        return (byte) 1;
    }

    public static TextRange getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
