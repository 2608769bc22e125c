/*
 * Holds a text string and a FeatureList box, handled by t_2 through the l dispatcher.
 */
package ocr.proto;

public final class TextProtoN extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2 implements TextElement {
    public static final TextProtoN DEFAULT_INSTANCE = new TextProtoN();
    public int bitField0;
    /**
     * text starts as an empty string rather than null, while box stays null until assigned.
     */
    public String text = "";
    public FeatureList box;

    static {
        // Stays below DEFAULT_INSTANCE, as static initializers run in text order.
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.h(TextProtoN.class, DEFAULT_INSTANCE);
    }

    // Dispatches runtime operations; the code is the operation's ordinal plus one.
    @Override
    public final Object l(int id, Object first, Object second) {
        // Code 4 gives a fresh TextProtoN, code 6 the shared default, code 5 a new
        // ModelRequestBuilder; other codes give null.
        switch (id - 1) {
            case 0: return (byte) 1;
            case 1: return null;
            case 2: {
                Object[] fields = {"", "", ""};
                return com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.e(DEFAULT_INSTANCE, "", fields);
            }
            case 3: return new TextProtoN();
            case 4: return new ModelRequestBuilder(null);
            case 5: return DEFAULT_INSTANCE;
            default: return null;
        }
    }

    public static TextProtoN getDefaultInstance() { return DEFAULT_INSTANCE; }
}
