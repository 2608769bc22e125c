/*
 * Message on t_2 with an int index, a text string and two floats, whose table for t_2.e also
 * references TextHeaderRef.TYPE_LE. Every new instance, the default included, starts with empty
 * text rather than null, and l hands out LabelBuilder2 as its builder.
 */
package ocr.proto;

public  final class TextBlockInfo3 extends
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2 implements
        TextElement {

    public int segmentIndex;

    public String text;

    public float confidence;

    public float angle;

    public static final TextBlockInfo3 DEFAULT_INSTANCE = new TextBlockInfo3();

    // Dispatches on the operation index passed in by the base class.
    @Override
    public final Object l(int i, Object obj, Object obj2) {
        // i = 4 reaches case 3 and builds a new TextBlockInfo3, i = 1 reaches case 0 and returns
        // the byte 1, and any i above 6 returns null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                break;
            case 2:
                return com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.e(DEFAULT_INSTANCE, "",
                        new Object[]{"", "", "", "", "", TextHeaderRef.TYPE_LE});
            case 3:
                return new TextBlockInfo3();
            case 4:
                return new LabelBuilder2(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
        return null;
    }

    public static TextBlockInfo3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.h(TextBlockInfo3.class, DEFAULT_INSTANCE);
    }

    public TextBlockInfo3() {
        this.text = "";
    }

    public int bitField;
}
