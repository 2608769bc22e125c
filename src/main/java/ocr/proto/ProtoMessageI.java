/*
 * Declares a message type with one default instance, created at class load and handed with the
 * class to t_2.h. Its l method turns request codes into results and lists BoxProto.class for
 * t_2.e.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class ProtoMessageI extends t_2 implements MessageLike {

    public static final ProtoMessageI DEFAULT_INSTANCE;

    static {
        ProtoMessageI instance = new ProtoMessageI();
        DEFAULT_INSTANCE = instance;
        t_2.h(ProtoMessageI.class, instance);
    }

    public ProtoList unknownFields = t_2.x();

    /**
     * Cases follow methodToInvoke minus one: code 3 returns the t_2.e result, code 4 a new
     * ProtoMessageI, code 5 a ProtoMessageIBuilder, unlisted codes null.
     */
    @Override
    public final Object l(int methodToInvoke, Object arg1, Object arg2) {
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2: {
                Object[] objArr = {"", BoxProto.class};
                return t_2.e(DEFAULT_INSTANCE, "", objArr);
            }
            case 3:
                return new ProtoMessageI();
            case 4:
                return new ProtoMessageIBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static ProtoMessageI getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
