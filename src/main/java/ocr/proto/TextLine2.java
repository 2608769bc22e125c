/*
 * Defines a message of an int index and two strings, code_ and text_, with a shared
 * DEFAULT_INSTANCE made in the static block and passed with the class to t_2.h. Its l method
 * returns that default, fresh instances and LayoutProtoBuilder objects, and a t_2.e result for the
 * element array.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class TextLine2 extends t_2 implements TextElement {
    public static final TextLine2 DEFAULT_INSTANCE;
    public int index;
    public String code_;
    public String text_;

    static {
        TextLine2 textLine2 = new TextLine2();
        DEFAULT_INSTANCE = textLine2;
        t_2.h(TextLine2.class, textLine2);
    }

    public TextLine2() {
        code_ = "";
        text_ = "";
    }

    @Override
    public final Object l(int dynamicMethodKind, Object firstArgument, Object secondArgument) {
        // The kind is shifted down by one: kind 5 reaches case 4 and returns a LayoutProtoBuilder
        // built from null; kind 2 and unlisted kinds return null.
        switch (dynamicMethodKind - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] elements = new Object[]{"", "", ""};
                return t_2.e(DEFAULT_INSTANCE,
                        "",
                        elements);
            case 3:
                return new TextLine2();
            case 4:
                return new LayoutProtoBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static TextLine2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
