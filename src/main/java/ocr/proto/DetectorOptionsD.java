/*
 * Message type with a name field and an unknownFields list. Its l method dispatches numbered
 * requests to the byte 1, a t_2.e result naming ConfidenceProto2, new instances, a ModelBuilderD
 * or the default instance.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class DetectorOptionsD extends t_2 implements TextElement {
    public static final DetectorOptionsD DEFAULT_INSTANCE = new DetectorOptionsD();
    public String name = "";
    public ProtoList unknownFields = t_2.x();

    static {
        t_2.h(DetectorOptionsD.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object l(int n10, Object object, Object object2) {
        // Request 1 returns byte 1, 3 the t_2.e result, 4 a new instance and 6 the default; 2 or
        // any unlisted number returns null.
        switch (n10 - 1) {
            default: {
                return null;
            }
            case 4: {
                return new ModelBuilderD(null);
            }
            case 3: {
                return new DetectorOptionsD();
            }
            case 2: {
                // The array lists two strings before the class reference, one more entry than
                // DetectorOptionsA through C pass.
                Object[] objectArray = new Object[]{"", "", ConfidenceProto2.class};
                return t_2.e(DEFAULT_INSTANCE, "", objectArray);
            }
            case 0: {
                return (byte)1;
            }
            case 5: 
        }
        return DEFAULT_INSTANCE;
    }

    public static DetectorOptionsD getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

}
