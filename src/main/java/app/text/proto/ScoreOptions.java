/*
 * Message type with a long timeout that starts at 0 and a float threshold that defaults to 0.5,
 * registered through t_2.h with its shared default. WordBuilder is its builder type.
 */
package app.text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

import ocr.proto.TextElement;

public final class ScoreOptions extends t_2<ScoreOptions, WordBuilder> implements TextElement {
    public static final ScoreOptions DEFAULT_INSTANCE = new ScoreOptions();
    public int bitField0_;

    public long timeout;

    public float threshold = 0.5f;

    static {
        t_2.h(ScoreOptions.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object l(int i, Object obj, Object obj2) {
        // After the code is lowered by one, i=1 gives byte 1, i=3 a three-entry t_2.e descriptor,
        // i=4 a fresh ScoreOptions, i=5 a WordBuilder made with null, i=6 the default, and other
        // codes null.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 == 2) {
            return t_2.e(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
        }
        if (i2 == 3) {
            return new ScoreOptions();
        }
        if (i2 == 4) {
            return new WordBuilder(null);
        }
        if (i2 != 5) {
            return null;
        }
        return DEFAULT_INSTANCE;
    }

    public static ScoreOptions getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
