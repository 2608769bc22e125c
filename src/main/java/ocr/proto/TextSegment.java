/*
 * Message on t_2 with a text string, a TextBlockMessage4 range and a bit field, with ProtoBuilder7
 * as the builder l returns. One static block builds the default and hands it to t_2.h, and
 * getDefaultInstance2 returns that same object.
 */
package ocr.proto;

public final class TextSegment extends
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2 implements
        TextElement {

    public String text;

    public TextBlockMessage4 range;
    public int bitField;

    public static final TextSegment DEFAULT_INSTANCE;

    static {
        // DEFAULT_INSTANCE is assigned before t_2.h runs, so the static field is already set
        // during that call.
        TextSegment defaultInstance = new TextSegment();
        DEFAULT_INSTANCE = defaultInstance;
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.h(TextSegment.class, defaultInstance);
    }

    // Dispatches on the operation index passed in by the base class.
    @Override
    public final Object l(int i, Object obj, Object obj2) {
        // i = 3 reaches case 2 and returns what t_2.e builds from DEFAULT_INSTANCE and its table,
        // while i = 2 hits the break and returns null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                break;
            case 2:
                return com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.e(DEFAULT_INSTANCE, "",
                        new Object[]{"", "", ""});
            case 3:
                return new TextSegment();
            case 4:
                return new ProtoBuilder7(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
        return null;
    }

    public static TextSegment getDefaultInstance2() {
        return DEFAULT_INSTANCE;
    }

    public TextSegment() {
        this.text = "";
    }
}
