/*
 * Message type whose only instance field is an unknownFields list. Its l method answers numbered
 * requests with the byte 1, a t_2.e result that names ImageConfigProto, a new instance, a builder
 * or the shared default.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class DetectorOptionsA extends t_2 implements TextElement {
    public static final DetectorOptionsA DEFAULT_INSTANCE = new DetectorOptionsA();
    public ProtoList unknownFields = t_2.x();

    static {
        // Static initializers run in text order, so DEFAULT_INSTANCE is already built when it is
        // handed to t_2.h here.
        t_2.h(DetectorOptionsA.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object l(int n10, Object object, Object object2) {
        // Requests are offset by one: 1 gives byte 1, 3 the t_2.e result, 4 a new instance and 5 a
        // TranslationOptionsBuilder; 2 and unlisted values give null.
        switch (n10 - 1) {
            default: {
                return null;
            }
            case 4: {
                return new TranslationOptionsBuilder(null);
            }
            case 3: {
                return new DetectorOptionsA();
            }
            case 2: {
                Object[] objectArray = new Object[]{"", ImageConfigProto.class};
                return t_2.e(DEFAULT_INSTANCE, "", objectArray);
            }
            case 0: {
                return (byte)1;
            }
            case 5: 
        }
        return DEFAULT_INSTANCE;
    }

    public static DetectorOptionsA getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

}
