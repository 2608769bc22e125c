/*
 * Holds an int status and a list of languages that starts as the list from x(), with a shared
 * default instance registered through t_2.h when the class loads.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class LanguageListMessage extends t_2 implements TextElement {
    public static final LanguageListMessage DEFAULT_INSTANCE;
    public int status;
    public ProtoList languages = x();

    static {
        LanguageListMessage languageListMessage = new LanguageListMessage();
        DEFAULT_INSTANCE = languageListMessage;
        t_2.h(LanguageListMessage.class, languageListMessage);
    }

    public static LanguageListMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2
    public final Object l(int i, Object arg0, Object arg1) {
        // Selector 1 always returns byte 1; selector 3 passes t_2.e the default and
        // LanguageEntry.class between strings; selectors 4, 5 and 6 give a new message, a new
        // ProtoBuilderStubC and the default; all others give null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return t_2.e(DEFAULT_INSTANCE, "", new Object[]{"", LanguageEntry.class, ""});
            case 3:
                return new LanguageListMessage();
            case 4:
                return new ProtoBuilderStubC(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
