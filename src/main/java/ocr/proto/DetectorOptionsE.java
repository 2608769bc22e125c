/*
 * Message type with a long, an int and a float field and no unknownFields list. Its l method
 * follows the same numbered dispatch as its siblings and returns a ModelBuilderG2 on request 5.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class DetectorOptionsE extends t_2 implements TextElement {
    public static final DetectorOptionsE DEFAULT_INSTANCE = new DetectorOptionsE();
    public long timeout;
    public int width;
    public float threshold;

    static {
        t_2.h(DetectorOptionsE.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object l(int n10, Object object, Object object2) {
        // Shifted selector: 1 gives byte 1, 3 the t_2.e result, 4 a new DetectorOptionsE and 6 the
        // default; 2 and other values give null.
        switch (n10 - 1) {
            default: {
                return null;
            }
            case 4: {
                return new ModelBuilderG2(null);
            }
            case 3: {
                return new DetectorOptionsE();
            }
            case 2: {
                // The array holds three strings and no class reference.
                Object[] objectArray = new Object[]{"", "", ""};
                return t_2.e(DEFAULT_INSTANCE, "", objectArray);
            }
            case 0: {
                return (byte)1;
            }
            case 5: 
        }
        return DEFAULT_INSTANCE;
    }

    public static DetectorOptionsE getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

}
