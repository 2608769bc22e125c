/*
 * Declares a message type with an int flags field and three strings, language, script and region,
 * each starting empty. A default instance is registered through h at class initialization.
 */
package ocr.proto;

public final class LanguageHintMessage extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2 implements TextElement {
    public static final LanguageHintMessage DEFAULT_INSTANCE;
    public int flags;
    public String language = "";
    public String script = "";
    public String region = "";

    static {
        LanguageHintMessage languageHintMessage = new LanguageHintMessage();
        DEFAULT_INSTANCE = languageHintMessage;
        h(LanguageHintMessage.class, languageHintMessage);
    }

    // Dispatches on the requested operation code
    @Override
    public final Object l(int operation, Object argument, Object extra) {
        // After the shift by one, operation 1 gives byte 1, 4 a fresh instance, 5 a new
        // MessageBuilderF and 6 the default; operation 2 and unknown numbers give null.
        int code = operation - 1;
        if (code == 0) {
            return (byte) 1;
        }
        if (code == 2) {
            Object[] objects = {"", "", "", ""};
            return com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.e(DEFAULT_INSTANCE, "", objects);
        }
        if (code == 3) {
            return new LanguageHintMessage();
        }
        if (code == 4) {
            return new MessageBuilderF(null);
        }
        if (code != 5) {
            return null;
        }
        return DEFAULT_INSTANCE;
    }

    public static LanguageHintMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
