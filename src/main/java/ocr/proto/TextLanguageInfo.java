/*
 * Holds three strings and an int, with one default instance built at class load. Its l method maps
 * code 1 to the byte 1, 3 to t_2.e's result, 4 to a new instance, 5 to a new ProtoServiceF, 6 to
 * the default, and any other code to null.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class TextLanguageInfo extends t_2 implements TextElement {
    public static final TextLanguageInfo DEFAULT_INSTANCE;
    public int bitField0_;
    /**
     * The three string fields start non-null on every new instance.
     */
    public String text_ = "";
    public String language_ = "";
    public String script_ = "";
    public int confidence_;

    public TextLanguageInfo() {
    }

    public static TextLanguageInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        TextLanguageInfo textLanguageInfo = new TextLanguageInfo();
        DEFAULT_INSTANCE = textLanguageInfo;
        t_2.h(TextLanguageInfo.class, textLanguageInfo);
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
                    return new ProtoServiceF(null);
                }
                return new TextLanguageInfo();
            }
            // KnownValueFilter.INSTANCE is the last of six entries handed to t_2.e with the
            // default; arg0 is overwritten first.
            arg0 = new Object[]{"", "", "", "", "", KnownValueFilter.INSTANCE};
            return t_2.e(DEFAULT_INSTANCE, "", (Object[])arg0);
        }
        return (byte)1;
    }
}
