/*
 * Holds two string fields and a flags int, and registers its shared default instance when the
 * class loads. Through l the base class gets a constant status byte, fresh instances, builders or
 * that default.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class LanguageHint2 extends t_2 implements TextElement {
    public static final LanguageHint2 DEFAULT_INSTANCE = new LanguageHint2();
    public int flags_;
    /**
     * Both strings start empty rather than null, so a new instance never holds a null here.
     */
    public String languageTag = "";
    public String text = "";

    static {
        t_2.h(LanguageHint2.class, DEFAULT_INSTANCE);
    }

    public static LanguageHint2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Hook called by the base class, keyed by operation index.
    @Override
    public final Object l(int i, Object obj, Object obj2) {
        // With i=4 the switch sees 3 and returns a new LanguageHint2; i=2 falls through to default
        // and yields null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return t_2.e(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new LanguageHint2();
            case 4:
                return new LanguageHint2Builder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
