/*
 * Message type holding only an unknownFields list, whose l method answers numbered requests with
 * instances, a ModelBuilderB, or a t_2.e result that names OrientationDefaults.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class DetectorOptionsB extends t_2 implements TextElement {
    public static final DetectorOptionsB DEFAULT_INSTANCE = new DetectorOptionsB();
    public ProtoList unknownFields = t_2.x();

    static {
        t_2.h(DetectorOptionsB.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object l(int n10, Object object, Object object2) {
        // n10 is shifted down by one, so 1 returns byte 1, 3 the t_2.e result and 4 a fresh
        // DetectorOptionsB; 2 and unlisted values return null.
        switch (n10 - 1) {
            default: {
                return null;
            }
            case 4: {
                return new ModelBuilderB(null);
            }
            case 3: {
                return new DetectorOptionsB();
            }
            case 2: {
                Object[] objectArray = new Object[]{"", OrientationDefaults.class};
                return t_2.e(DEFAULT_INSTANCE, "", objectArray);
            }
            case 0: {
                return (byte)1;
            }
            // With no body, request 6 leaves the switch and returns DEFAULT_INSTANCE.
            case 5: 
        }
        return DEFAULT_INSTANCE;
    }

    public static DetectorOptionsB getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

}
