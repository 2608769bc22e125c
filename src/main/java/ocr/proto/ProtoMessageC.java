/*
 * Declares a message type holding an int bitField0, a TimingMessage header, a StringPairProto body
 * and a list from t_2.x(). A default instance is built at class load and passed to t_2.h, and l
 * dispatches request codes, giving t_2.e a five-entry array that names EntryProto.class.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class ProtoMessageC extends t_2 implements MessageLike {
    public static final ProtoMessageC DEFAULT_INSTANCE;

    static {
        ProtoMessageC instance = new ProtoMessageC();
        DEFAULT_INSTANCE = instance;
        t_2.h(ProtoMessageC.class, instance);
    }

    public int bitField0;
    public TimingMessage header;
    public StringPairProto body;
    public ProtoList unknownFields = t_2.x();

    /**
     * The case index is methodToInvoke minus one, so code 4 returns a new ProtoMessageC, code 5 a
     * ProtoMessageCBuilder given null, code 6 the default, and code 2 returns null.
     */
    @Override
    public final Object l(int methodToInvoke, Object arg1, Object arg2) {
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2: {
                Object[] objArr = {
                    "",
                    "",
                    EntryProto.class,
                    "",
                    ""
                };
                return t_2.e(DEFAULT_INSTANCE,
                    "",
                    objArr);
            }
            case 3:
                return new ProtoMessageC();
            case 4:
                return new ProtoMessageCBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static ProtoMessageC getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
