/*
 * Holds three strings, a ProtoFlagMessage and a byte flag that starts at 2. Its l method
 * dispatches on an integer code: 1 returns that flag, 3 returns t_2.e's result, 4 a new instance,
 * 5 a new PipelineOptions2, 6 the shared default, and any other code stores whether arg0 was null.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class LanguageDetectMessage extends t_2 implements TextElement {
    public static final LanguageDetectMessage DEFAULT_INSTANCE;
    /**
     * Stays 2 until l reaches its fallback branch, which overwrites it with 0 or 1; code 1 then
     * reports the new value.
     */
    public byte memoizedIsInitialized = 2;
    public int bitField0_;
    public String name_ = "";
    public String path_ = "";
    public String locale_ = "";
    /**
     * Starts null on every new instance, the default included.
     */
    public ProtoFlagMessage options_;

    public LanguageDetectMessage() {
    }

    public static LanguageDetectMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        LanguageDetectMessage languageDetectMessage = new LanguageDetectMessage();
        DEFAULT_INSTANCE = languageDetectMessage;
        t_2.h(LanguageDetectMessage.class, languageDetectMessage);
    }

    @Override
    public final Object l(int method, Object arg0, Object arg1) {
        int op = method - 1;
        if (op != 0) {
            if (op != 2) {
                if (op != 3) {
                    if (op != 4) {
                        if (op != 5) {
                            // Example: l(2, null, null) sets the flag to 0, while l(2, x, null)
                            // with a non-null x sets it to 1; both return null.
                            this.memoizedIsInitialized = arg0 == null ? (byte)0 : (byte)1;
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new PipelineOptions2(null);
                }
                return new LanguageDetectMessage();
            }
            arg0 = new Object[]{"", "", "", "", ""};
            return t_2.e(DEFAULT_INSTANCE, "", (Object[])arg0);
        }
        return this.memoizedIsInitialized;
    }
}
