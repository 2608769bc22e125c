/*
 * Carries one float threshold and an int bit field, and keeps a single default instance built once
 * when the class loads, stored, then handed with the class to t_2.h.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class ConfigProto2 extends t_2 implements TextElement {
    public static final ConfigProto2 DEFAULT_INSTANCE;
    public int bitField0;
    /**
     * The initializer runs on every construction, so DEFAULT_INSTANCE also holds 0.3.
     */
    public float threshold = 0.3f;

    static {
        ConfigProto2 configProto2 = new ConfigProto2();
        DEFAULT_INSTANCE = configProto2;
        t_2.h(ConfigProto2.class, configProto2);
    }

    /**
     * Takes kind = i - 1: 0 yields byte 1, 3 a new instance, 4 a LanguageOptionsBuilder, 5 the
     * default; kind 2 passes the default to t_2.e, and every other kind returns null, so i = 6
     * gives DEFAULT_INSTANCE.
     */
    @Override
    public final Object l(int i, Object obj, Object obj2) {
        int kind = i - 1;
        if (kind == 0) {
            return (byte) 1;
        }
        if (kind == 2) {
            return t_2.e(DEFAULT_INSTANCE, "", new Object[]{"", ""});
        }
        if (kind == 3) {
            return new ConfigProto2();
        }
        if (kind == 4) {
            return new LanguageOptionsBuilder(null);
        }
        if (kind != 5) {
            return null;
        }
        return DEFAULT_INSTANCE;
    }

    public static ConfigProto2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
