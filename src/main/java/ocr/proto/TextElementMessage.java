/*
 * Message type with six floats, a RectBounds, two int fields and a float score, plus one shared
 * default instance passed to t_2.h at class load. Its l method answers a request number with a
 * constant byte, a t_2.e result, a new message, a TextElementBuilder, or the default.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class TextElementMessage extends t_2 implements TextElement {
    public static final TextElementMessage DEFAULT_INSTANCE = new TextElementMessage();

    public int presenceBits;

    public float x;

    public float y;

    public float width;

    public float height;

    public float rotation;

    public float scale;

    /**
     * Starts as null; the float and int fields start at zero.
     */
    public RectBounds cornerPoints;

    public int mode;

    public int kind;

    public float score;

    static {
        t_2.h(TextElementMessage.class, DEFAULT_INSTANCE);
    }

    @Override // com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2
    public final Object l(int i, Object obj, Object extra) {
        // Subtracting one means i=1 returns byte 1 and i=3 builds the info array; i=2 and numbers
        // above 6 return null.
        int op = i - 1;
        if (op == 0) {
            return (byte) 1;
        }
        if (op != 2) {
            if (op == 3) {
                return new TextElementMessage();
            }
            if (op == 4) {
                return new TextElementBuilder(null);
            }
            if (op != 5) {
                return null;
            }
            return DEFAULT_INSTANCE;
        }
        // Besides its entries, the array carries ModeVerifier.INSTANCE and
        // RangeValidatorZeroToFour.INSTANCE, two checker objects handed to t_2.e with the layout,
        // so they must stay in their positions.
        Object[] fieldInfo = {"", "", "", "", "", ModeVerifier.INSTANCE, "", RangeValidatorZeroToFour.INSTANCE, "", "", "", "", ""};
        return t_2.e(DEFAULT_INSTANCE, "", fieldInfo);
    }

    public static TextElementMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
