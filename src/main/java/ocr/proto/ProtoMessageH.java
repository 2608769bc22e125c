/*
 * Declares a message type whose default instance is built when the class loads and passed with the
 * class to t_2.h. Its l method answers request codes and names ConfidenceScoreMessage.class for
 * t_2.e.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class ProtoMessageH extends t_2 implements MessageLike {

    public static final ProtoMessageH DEFAULT_INSTANCE;

    static {
        ProtoMessageH instance = new ProtoMessageH();
        DEFAULT_INSTANCE = instance;
        t_2.h(ProtoMessageH.class, instance);
    }

    public ProtoList unknownFields = t_2.x();

    /**
     * Case is methodToInvoke minus one: code 1 gives byte 1, code 4 a new ProtoMessageH, code 5 a
     * ProtoMessageHBuilder given null, code 6 the default.
     */
    @Override
    public final Object l(int methodToInvoke, Object arg1, Object arg2) {
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2: {
                Object[] objArr = {"", ConfidenceScoreMessage.class};
                return t_2.e(DEFAULT_INSTANCE, "", objArr);
            }
            case 3:
                return new ProtoMessageH();
            case 4:
                return new ProtoMessageHBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static ProtoMessageH getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
