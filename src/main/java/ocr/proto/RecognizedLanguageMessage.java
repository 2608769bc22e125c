/*
 * Message type with three nested message fields, RecognitionOptions, ProtoMessageG and
 * TextSpanOptions, plus one shared default instance passed to t_2.h at class load. Its l method
 * maps a request number to a constant byte, the result of t_2.e over a four-entry info array, a
 * new message, a FieldBuilder, or the shared default.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class RecognizedLanguageMessage extends t_2 implements TextElement {
    public static final RecognizedLanguageMessage DEFAULT_INSTANCE = new RecognizedLanguageMessage();

    public int presenceBits;

    /**
     * This field and the two below start as null in every new instance, the default included.
     */
    public RecognitionOptions recognitionOptions;

    public ProtoMessageG detailMessage;

    public TextSpanOptions spanOptions;

    static {
        t_2.h(RecognizedLanguageMessage.class, DEFAULT_INSTANCE);
    }

    @Override // com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2
    public final Object l(int i, Object obj, Object extra) {
        // The request is shifted by one: i=1 returns byte 1, i=3 builds the info array, i=4 a new
        // message, i=5 a builder, i=6 the default; any other i returns null.
        int op = i - 1;
        if (op == 0) {
            return (byte) 1;
        }
        if (op != 2) {
            if (op == 3) {
                return new RecognizedLanguageMessage();
            }
            if (op == 4) {
                return new FieldBuilder(null);
            }
            if (op != 5) {
                return null;
            }
            return DEFAULT_INSTANCE;
        }
        Object[] fieldInfo = {"", "", "", ""};
        return t_2.e(DEFAULT_INSTANCE, "", fieldInfo);
    }

    public static RecognizedLanguageMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
