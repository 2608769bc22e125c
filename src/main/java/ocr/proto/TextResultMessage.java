/*
 * Holds four list fields, each set from its own t_2.x() call. Its l method maps code 1 to the byte
 * 1, 3 to t_2.e's result, 4 to a new instance, 5 to a new ProtoServiceG, 6 to the shared default,
 * and any other code to null.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class TextResultMessage extends t_2 implements TextElement {
    public static final TextResultMessage DEFAULT_INSTANCE;
    public ProtoList blocks_ = t_2.x();
    public ProtoList lines_ = t_2.x();
    public ProtoList words_ = t_2.x();
    public ProtoList symbols_ = t_2.x();

    public TextResultMessage() {
    }

    public static TextResultMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        TextResultMessage textResultMessage = new TextResultMessage();
        DEFAULT_INSTANCE = textResultMessage;
        // DEFAULT_INSTANCE is assigned before t_2.h runs, so it is non-null during that call.
        t_2.h(TextResultMessage.class, textResultMessage);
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
                    return new ProtoServiceG(null);
                }
                return new TextResultMessage();
            }
            // Eight entries alternate string and class: RecognizedDocument, TextRequestMessage,
            // ScoreMessage and ModelOptions fill the even positions second through eighth.
            arg0 = new Object[]{"", RecognizedDocument.class, "", TextRequestMessage.class, "", ScoreMessage.class, "", ModelOptions.class};
            return t_2.e(DEFAULT_INSTANCE, "", (Object[])arg0);
        }
        return (byte)1;
    }
}
