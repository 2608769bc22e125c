/*
 * Message type with six float layout values and a bit field. One DEFAULT_INSTANCE is built at
 * class load and passed to t_2.h, and l hands out new DetectorOptions or DetectorOptionsBuilder
 * objects or that default.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class DetectorOptions extends t_2 implements TextElement {
    public static final DetectorOptions DEFAULT_INSTANCE;
    public int bitField0;
    /**
     * Each new instance, DEFAULT_INSTANCE included, starts with left and top padding 10, right and
     * bottom padding 5, and both margins 10.
     */
    public float paddingLeft_ = 10.0f;
    public float paddingTop_ = 10.0f;
    public float paddingRight_ = 5.0f;
    public float paddingBottom_ = 5.0f;
    public float marginLeft_ = 10.0f;
    public float marginTop_ = 10.0f;

    static {
        DetectorOptions detectorOptions = new DetectorOptions();
        DEFAULT_INSTANCE = detectorOptions;
        t_2.h(DetectorOptions.class, detectorOptions);
    }

    public DetectorOptions() {
    }

    public static DetectorOptions getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Dispatches on the requested method kind.
    @Override
    public final Object l(int i, Object obj, Object otherObj) {
        // Trace: i=1 returns (byte) 1, i=3 t_2.e with a seven-entry array, i=4 a new instance, i=5
        // a builder and i=6 the default; any other i gives null.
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
                    return new DetectorOptionsBuilder(null);
                }
                return new DetectorOptions();
            }
            Object[] objects = {"", "", "", "", "", "", ""};
            return t_2.e(DEFAULT_INSTANCE, "", objects);
        }
        return (byte) 1;
    }
}
