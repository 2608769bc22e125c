/*
 * Holds one list field, items_, with one default instance built at class load. Its l method maps
 * code 1 to the byte 1, 3 to t_2.e's result over a single entry, 4 to a new instance, 5 to a new
 * RecognizerOptions, 6 to the default, and any other code to null.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class TextItemListMessage extends t_2 implements TextElement {
    public static final TextItemListMessage DEFAULT_INSTANCE;
    /**
     * Each new instance, the default included, starts with whatever t_2.u() returns at
     * construction.
     */
    public TextItemListInterface items_ = t_2.u();

    public TextItemListMessage() {
    }

    public static TextItemListMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        TextItemListMessage textItemListMessage = new TextItemListMessage();
        DEFAULT_INSTANCE = textItemListMessage;
        // The default is assigned before t_2.h runs, so it is already non-null during that call.
        t_2.h(TextItemListMessage.class, textItemListMessage);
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
                    return new RecognizerOptions(null);
                }
                return new TextItemListMessage();
            }
            arg0 = new Object[]{""};
            return t_2.e(DEFAULT_INSTANCE, "", (Object[])arg0);
        }
        return (byte)1;
    }
}
