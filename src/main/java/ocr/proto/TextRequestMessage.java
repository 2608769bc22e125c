/*
 * Holds an untyped payload_ with an int payloadCase_ starting at 0, three page ints and a list
 * from t_2.x(). Its l method maps code 1 to the byte 1, 3 to t_2.e's result, 4 to a new instance,
 * 5 to a new ModelBuilder6, 6 to the default, and other codes to null.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class TextRequestMessage extends t_2 implements TextElement {
    public static final TextRequestMessage DEFAULT_INSTANCE;
    /**
     * Starts null, with payloadCase_ at 0, on every new instance.
     */
    public Object payload_;
    public int payloadCase_ = 0;
    public int pageIndex_;
    public int pageCount_;
    public int pageLimit_;
    public ProtoList options_ = t_2.x();

    public TextRequestMessage() {
    }

    public static TextRequestMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        TextRequestMessage textRequestMessage = new TextRequestMessage();
        DEFAULT_INSTANCE = textRequestMessage;
        t_2.h(TextRequestMessage.class, textRequestMessage);
    }

    @Override
    public final Object l(int method, Object arg0, Object arg1) {
        int op = method - 1;
        if (op != 0) {
            if (op != 2) {
                if (op != 3) {
                    if (op != 4) {
                        if (op != 5) {
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new ModelBuilder6(null);
                }
                return new TextRequestMessage();
            }
            // LineGroup.class and LanguageHint.class sit fourth and seventh among eight entries
            // passed with the default to t_2.e.
            arg0 = new Object[]{"", "", "", LineGroup.class, "", "", LanguageHint.class, ""};
            return t_2.e(DEFAULT_INSTANCE, "", (Object[])arg0);
        }
        return (byte)1;
    }
}
