/*
 * Declares a message type with a zbtc data field, a String label, a float score, an int count and
 * an int bitField0. The default instance is made at class load and passed with the class to t_2.h,
 * and l turns request codes into results.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbtc;

public final class ProtoMessageD extends t_2 implements MessageLike {
    public static final ProtoMessageD DEFAULT_INSTANCE;

    static {
        ProtoMessageD instance = new ProtoMessageD();
        DEFAULT_INSTANCE = instance;
        t_2.h(ProtoMessageD.class, instance);
    }

    public int bitField0;
    /**
     * Starts as the static zbtc.zbb, so every new instance refers to that same object until data
     * is reassigned.
     */
    public zbtc data = zbtc.zbb;
    public String label = "";
    public float score;
    public int count;

    /**
     * methodToInvoke minus one selects the case: code 1 gives byte 1, code 3 the t_2.e result over
     * a five-entry array with no class references, code 4 a new ProtoMessageD, code 6 the default.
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
                    ""
                };
                return t_2.e(DEFAULT_INSTANCE,
                    "",
                    objArr);
            }
            case 3:
                return new ProtoMessageD();
            case 4:
                return new ProtoMessageDBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static ProtoMessageD getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
