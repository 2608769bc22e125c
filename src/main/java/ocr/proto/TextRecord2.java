/*
 * Message holding two strings, text and script, and four ints named startIndex, wordCount,
 * lineIndex and endIndex, with no accessors declared. l returns a six-entry field array for code
 * 3, a new TextRecord2 for code 4, a TextRecord2Builder for code 5 and the default instance for
 * code 6.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class TextRecord2 extends t_2 implements TextElement {
    public static final TextRecord2 DEFAULT_INSTANCE;
    public int startIndex_;
    public String text_ = "";
    public int wordCount_;
    public int lineIndex_;
    public String script_ = "";
    public int endIndex_;

    public TextRecord2() {
    }

    static {
        TextRecord2 textRecord2 = new TextRecord2();
        DEFAULT_INSTANCE = textRecord2;
        t_2.h(TextRecord2.class, textRecord2);
    }

    @Override
    public final Object l(int i, Object obj, Object obj2) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objArr = {"", "", "", "", "", ""};
                return t_2.e(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new TextRecord2();
            case 4:
                return new TextRecord2Builder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public static TextRecord2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
