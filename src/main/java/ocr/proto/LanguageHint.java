/*
 * Defines a message type with a String field starting empty and a zbtc field starting at zbtc.zbb,
 * plus one shared default instance. Its schema branch builds a MessageSchemaInfo directly instead
 * of calling t_2.e.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbtc;

public final class LanguageHint extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2 implements TextElement {
    public static final LanguageHint DEFAULT_INSTANCE;
    public String zbd = "";
    public zbtc zbe = zbtc.zbb;

    static {
        LanguageHint instance = new LanguageHint();
        DEFAULT_INSTANCE = instance;
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.h(LanguageHint.class, instance);
    }

    public static LanguageHint getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2
    public final Object l(int i, Object obj, Object obj2) {
        // l(1) gives byte 1, l(3) a MessageSchemaInfo over DEFAULT_INSTANCE, l(4) a new
        // LanguageHint, l(5) a GeneratedBuilderE, l(6) the default, and any other code null.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 != 2) {
            if (i2 == 3) {
                return new LanguageHint();
            }
            if (i2 != 4) {
                return i2 != 5 ? null : DEFAULT_INSTANCE;
            }
            return new GeneratedBuilderE(null);
        }
        return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", ""});
    }
}
