/*
 * Message type with six primitive fields. Its l method dispatches numbered requests, and the t_2.e
 * call receives three checker instances among its array entries.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class DetectorOptionsF extends t_2 implements TextElement {
    public static final DetectorOptionsF DEFAULT_INSTANCE = new DetectorOptionsF();
    public int height;
    /**
     * mode starts at 2, while the other five fields keep Java's defaults of 0, 0.0f or false.
     */
    public int mode = 2;
    public float scale;
    public int width;
    public int format;
    public boolean enabled;

    static {
        t_2.h(DetectorOptionsF.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object l(int n10, Object object, Object object2) {
        // Request 1 returns byte 1, 3 the t_2.e result, 4 a new instance, 5 a ModelBuilderI and 6
        // the default; anything else returns null.
        switch (n10 - 1) {
            default: {
                return null;
            }
            case 4: {
                return new ModelBuilderI(null);
            }
            case 3: {
                return new DetectorOptionsF();
            }
            case 2: {
                // ModeValidator, ThreeValueFilter and IntPredicateB instances sit between strings
                // in the array.
                Object[] objectArray = new Object[]{"", "", ModeValidator.INSTANCE, "", ThreeValueFilter.INSTANCE, "", IntPredicateB.INSTANCE, "", ""};
                return t_2.e(DEFAULT_INSTANCE, "", objectArray);
            }
            case 0: {
                return (byte)1;
            }
            case 5: 
        }
        return DEFAULT_INSTANCE;
    }

    public static DetectorOptionsF getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

}
