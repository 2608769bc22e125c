/*
 * Message type with a level that defaults to 1 and a maxResults that defaults to 5, registered
 * through t_2.h with its shared default. LineResultBuilder is its builder type.
 */
package app.text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

import ocr.proto.TextElement;

public final class DetectorOptions extends t_2<DetectorOptions, LineResultBuilder> implements TextElement {
    public static final DetectorOptions DEFAULT_INSTANCE = new DetectorOptions();
    public int bitField0_;
    public int level = 1;
    public int maxResults = 5;

    static {
        t_2.h(DetectorOptions.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object l(int i, Object obj, Object obj2) {
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 == 2) {
            // ModeFilter.VALID_MODE, which accepts only 0 through 4, goes into the descriptor
            // entries here. The other codes follow the same shift as the other messages: i=4 gives
            // a new instance and i=6 gives the default.
            return t_2.e(DEFAULT_INSTANCE, "", new Object[]{"", "", ModeFilter.VALID_MODE, ""});
        }
        if (i2 == 3) {
            return new DetectorOptions();
        }
        if (i2 == 4) {
            return new LineResultBuilder(null);
        }
        if (i2 != 5) {
            return null;
        }
        return DEFAULT_INSTANCE;
    }

    public static DetectorOptions getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
