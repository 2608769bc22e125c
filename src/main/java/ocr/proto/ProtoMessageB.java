/*
 * Declares a message type whose default instance is created once during class loading and given,
 * with the class, to t_2.h. Its l method maps request codes to results and lists PointProto.class
 * for t_2.e.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class ProtoMessageB extends t_2 implements MessageLike {
    public static final ProtoMessageB DEFAULT_INSTANCE;

    static {
        ProtoMessageB instance = new ProtoMessageB();
        DEFAULT_INSTANCE = instance;
        t_2.h(ProtoMessageB.class, instance);
    }

    public ProtoList unknownFields = t_2.x();

    /**
     * Subtracting one from methodToInvoke picks the case: code 3 returns the t_2.e result, code 5
     * a new CodecBuilder built with null, code 6 DEFAULT_INSTANCE, and unlisted codes null.
     */
    @Override
    public final Object l(int methodToInvoke, Object arg1, Object arg2) {
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objArr = {"", PointProto.class};
                return t_2.e(DEFAULT_INSTANCE,
                    "",
                    objArr);
            case 3:
                return new ProtoMessageB();
            case 4:
                return new CodecBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static ProtoMessageB getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
