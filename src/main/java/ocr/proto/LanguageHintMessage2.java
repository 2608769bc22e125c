/*
 * Holds two strings and a boolean, with one default instance built at class load. Its l method
 * maps code 1 to the byte 1, 3 to t_2.e's result over four entries, 4 to a new instance, 5 to a
 * new ContourOptions, 6 to the default, and anything else to null.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class LanguageHintMessage2 extends t_2 implements TextElement {
    public static final LanguageHintMessage2 DEFAULT_INSTANCE;
    public int bitField0_;
    public String label_ = "";
    public String tag_ = "";
    public boolean enabled_;

    public LanguageHintMessage2() {
    }

    public static LanguageHintMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        LanguageHintMessage2 languageHintMessage2 = new LanguageHintMessage2();
        DEFAULT_INSTANCE = languageHintMessage2;
        // The default is stored before t_2.h runs, so it is non-null during that call.
        t_2.h(LanguageHintMessage2.class, languageHintMessage2);
    }

    @Override
    public final Object l(int method, Object arg0, Object arg1) {
        // Example: l(4, ...) gives op 3 and a fresh LanguageHintMessage2, while l(0, ...) gives op
        // -1 and returns null.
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
                    return new ContourOptions(null);
                }
                return new LanguageHintMessage2();
            }
            arg0 = new Object[]{"", "", "", ""};
            return t_2.e(DEFAULT_INSTANCE, "", (Object[])arg0);
        }
        return (byte)1;
    }
}
