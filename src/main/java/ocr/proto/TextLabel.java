/*
 * Label message with a confidence that starts at 1, flags, and text and language code strings,
 * plus one static default instance passed with the class to t_2.h.
 */
package ocr.proto;

public final class TextLabel extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2 implements TextElement {
    public static final TextLabel DEFAULT_INSTANCE;
    public int confidence = 1;
    public int flags;
    public String text = "";
    public String languageCode = "";

    static {
        TextLabel textLabel = new TextLabel();
        DEFAULT_INSTANCE = textLabel;
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.h(TextLabel.class, textLabel);
    }

    public TextLabel() {
    }

    /**
     * Dispatches on methodToInvoke minus one: 0 gives the byte 1, 2 the t_2.e result whose table
     * ends with ZeroToThreeMatcher.instance, 3 a new label, 4 a ProtoBuilderStubJ, 5 the default,
     * and anything else null.
     */
    @Override
    public final Object l(int methodToInvoke, Object arg0, Object arg1) {
        int op = methodToInvoke - 1;
        if (op != 0) {
            if (op != 2) {
                if (op != 3) {
                    return op != 4 ? op != 5 ? null : DEFAULT_INSTANCE : new ProtoBuilderStubJ(null);
                }
                return new TextLabel();
            }
            return com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.e(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ZeroToThreeMatcher.instance});
        }
        return (byte) 1;
    }

    public static TextLabel getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
