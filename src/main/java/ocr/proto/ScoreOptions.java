/*
 * Message type combining a DetectorOptionsProto2, a ModelConfig, three boolean switches and two
 * float thresholds. A single DEFAULT_INSTANCE is built at class load and passed to t_2.h.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class ScoreOptions extends t_2 implements TextElement {
    public static final ScoreOptions DEFAULT_INSTANCE;
    public int bitField0;
    public DetectorOptionsProto2 detector_;
    public ModelConfig model_;
    public boolean debug_;
    /**
     * New instances start with debug_ false, normalize_ and clamp_ true, and thresholds 0.7 and
     * 0.8, so the low default sits below the high one.
     */
    public boolean normalize_ = true;
    public boolean clamp_ = true;
    public float lowThreshold_ = 0.7f;
    public float highThreshold_ = 0.8f;

    static {
        ScoreOptions scoreOptions = new ScoreOptions();
        DEFAULT_INSTANCE = scoreOptions;
        t_2.h(ScoreOptions.class, scoreOptions);
    }

    public ScoreOptions() {
    }

    public static ScoreOptions getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Dispatches on the requested method kind.
    @Override
    public final Object l(int i, Object obj, Object otherObj) {
        // With index = i - 1: i=1 gives (byte) 1, i=3 t_2.e with an eight-entry array, i=4 a new
        // ScoreOptions, i=5 a ModelBuilderC and i=6 the default; any other i gives null.
        int index = i - 1;
        if (index != 0) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        if (index != 5) {
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new ModelBuilderC(null);
                }
                return new ScoreOptions();
            }
            Object[] objects = {"", "", "", "", "", "", "", ""};
            return t_2.e(DEFAULT_INSTANCE, "", objects);
        }
        return (byte) 1;
    }
}
