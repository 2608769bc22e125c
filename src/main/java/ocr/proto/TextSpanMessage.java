/*
 * Holds an int kind_, a list from t_2.x() and a string, with one default instance built at class
 * load. Its l method maps code 1 to the byte 1, 3 to t_2.e's result, 4 to a new instance, 5 to a
 * new TrackerOptions, 6 to the default, and other codes to null.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class TextSpanMessage extends t_2 implements TextElement {
    public static final TextSpanMessage DEFAULT_INSTANCE;
    public int kind_;
    public ProtoList spans_ = t_2.x();
    /**
     * Starts non-null on every new instance.
     */
    public String content_ = "";

    public TextSpanMessage() {
    }

    public static TextSpanMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        TextSpanMessage textSpanMessage = new TextSpanMessage();
        DEFAULT_INSTANCE = textSpanMessage;
        t_2.h(TextSpanMessage.class, textSpanMessage);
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
                    return new TrackerOptions(null);
                }
                return new TextSpanMessage();
            }
            // CountOptions.class is the third of four entries passed with the default to t_2.e;
            // arg0 is replaced first.
            arg0 = new Object[]{"", "", CountOptions.class, ""};
            return t_2.e(DEFAULT_INSTANCE, "", (Object[])arg0);
        }
        return (byte)1;
    }
}
