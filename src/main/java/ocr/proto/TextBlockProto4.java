/*
 * Message-style class extending t_2 with an int type, a text string and one shared default
 * instance set up in the static block. Its l(int, Object, Object) method returns, by selector, a
 * constant byte 1, null, a t_2.e result, a new instance, a ModelOptionsI or the default instance.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class TextBlockProto4 extends t_2 implements TextElement {
    public static final TextBlockProto4 DEFAULT_INSTANCE;
    public int bitField0_;
    /**
     * blockType_ starts at 0 and blockText_ starts non-null. The array given to t_2.e includes
     * ValidLevelFilterB.INSTANCE.
     */
    public int blockType_;
    public String blockText_ = "";

    static {
        TextBlockProto4 textBlockProto4 = new TextBlockProto4();
        DEFAULT_INSTANCE = textBlockProto4;
        t_2.h(TextBlockProto4.class, textBlockProto4);
    }

    @Override // com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2
    public final Object l(int method, Object arg0, Object arg1) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return t_2.e(DEFAULT_INSTANCE, "", new Object[]{"", "", ValidLevelFilterB.INSTANCE, ""});
            case 3:
                return new TextBlockProto4();
            case 4:
                return new ModelOptionsI(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public static TextBlockProto4 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
