/*
 * Message on t_2 wrapping a ConfidenceProto2 and a TextSymbol; the constructor sets neither, so
 * both are null on every new instance, including DEFAULT_INSTANCE.
 */
package ocr.proto;

public final  class TextFeature extends
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2 implements
        TextElement {

    public ConfidenceProto2 detector;

    public TextSymbol extra;

    public static final TextFeature DEFAULT_INSTANCE = new TextFeature();

    // Dispatches on the operation index passed in by the base class.
    @Override
    public final Object l(int i, Object obj, Object obj2) {
        // i = 5 reaches case 4 and returns a new ProtoBuilder8, while i = 2 hits the break and
        // returns null, as does any i outside 1 to 6.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                break;
            case 2:
                return com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.e(DEFAULT_INSTANCE, "",
                        new Object[]{"", "", ""});
            case 3:
                return new TextFeature();
            case 4:
                return new ProtoBuilder8(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
        return null;
    }

    public static TextFeature getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.h(TextFeature.class, DEFAULT_INSTANCE);
    }

    public TextFeature() {
    }

    public int bitField;
}
