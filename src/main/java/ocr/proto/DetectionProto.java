/*
 * Describes one message type holding a WordElement, flags, validity and visibility switches, a
 * score, an index and a list of points, with a default instance built when the class loads. Its l
 * method maps operation code minus one to a constant initialization byte of 1, a field table
 * naming WordElement and DefaultEnumVerifier, a fresh instance, a new ModelBuilder3 or the default
 * instance.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbww;

public final class DetectionProto extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2 implements TextElement {
    public static final DetectionProto DEFAULT_INSTANCE = new DetectionProto();
    public WordElement acs_item_;
    public int flags_;
    public boolean valid_;
    public float score_;
    public boolean visible_;
    public int index_;
    public ProtoList points_ = com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.x();

    static {
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.h(DetectionProto.class, DEFAULT_INSTANCE);
        // After t_2.h, class loading also hands ServiceConfig's parser instance, the default
        // instance, 32149011, zbww.MESSAGE and this class to t_2.q.
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.q(ServiceConfig.getParserInstance(), DEFAULT_INSTANCE, DEFAULT_INSTANCE, null, 32149011, zbww.MESSAGE, DetectionProto.class);
    }

    @Override
    public final Object l(int i, Object input, Object extra) {
        switch (i - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                Object[] fieldInfo = {"", "", WordElement.class, "", "", "", "", "", DefaultEnumVerifier.INSTANCE};
                return com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.e(DEFAULT_INSTANCE, "", fieldInfo);
            case 3:
                return new DetectionProto();
            case 4:
                return new ModelBuilder3(null);
            case 5:
                return DEFAULT_INSTANCE;
            // Codes with no case return null and change no state.
            default:
                return null;
        }
    }

    public static DetectionProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
