/*
 * Declares a message type with a String text, a float confidence, an int language, two lists from
 * t_2.x() and bitField0. A default instance is built at class load and passed to t_2.h, and l maps
 * request codes to results, giving t_2.e a six-entry array.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class ProtoMessageG extends t_2 implements MessageLike {
    public static final ProtoMessageG DEFAULT_INSTANCE;

    static {
        ProtoMessageG instance = new ProtoMessageG();
        DEFAULT_INSTANCE = instance;
        t_2.h(ProtoMessageG.class, instance);
    }

    public int bitField0;
    public String text = "";
    public float confidence;
    /**
     * Starts at -1 rather than Java's default 0, so a fresh instance reads -1 until assigned.
     */
    public int language = -1;
    public ProtoList segments = t_2.x();
    public ProtoList points = t_2.x();

    /**
     * methodToInvoke minus one picks the case: code 4 builds a ProtoMessageG, code 5 a
     * ProtoMessageGBuilder passed null, code 6 returns DEFAULT_INSTANCE, code 2 null.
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
                    "",
                    "",
                    "",
                    ""
                };
                return t_2.e(DEFAULT_INSTANCE,
                    "",
                    objArr);
            }
            case 3:
                return new ProtoMessageG();
            case 4:
                return new ProtoMessageGBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static ProtoMessageG getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
