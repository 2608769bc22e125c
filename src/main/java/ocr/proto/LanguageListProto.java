/*
 * Message-style class extending t_2 with two Size2 fields and one shared default instance created
 * in the static block. Its l(int, Object, Object) method returns a constant byte 1, null, a t_2.e
 * result, a new instance, a ResultBuilder2 or the default instance, depending on the selector.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class LanguageListProto extends t_2 implements TextElement {
    public static final LanguageListProto DEFAULT_INSTANCE;
    public int bitField0_;
    /**
     * Both Size2 fields stay null until assigned, in the default instance too.
     */
    public Size2 primaryLanguage_;
    public Size2 secondaryLanguage_;

    static {
        LanguageListProto languageListProto = new LanguageListProto();
        DEFAULT_INSTANCE = languageListProto;
        t_2.h(LanguageListProto.class, languageListProto);
    }

    @Override // com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2
    public final Object l(int method, Object arg0, Object arg1) {
        // Selector 1 reaches case 0 and returns 1 whatever the fields hold; selector 5 builds a
        // ResultBuilder2.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return t_2.e(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new LanguageListProto();
            case 4:
                return new ResultBuilder2(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public static LanguageListProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
