/*
 * Declares a message type with int width, height and bitField0, and a cached byte
 * memoizedIsInitialized. Its l method reports that cached byte for code 1, and codes without a
 * case overwrite it before returning null.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class ProtoMessageF extends t_2 implements MessageLike {
    public static final ProtoMessageF DEFAULT_INSTANCE;

    static {
        ProtoMessageF instance = new ProtoMessageF();
        DEFAULT_INSTANCE = instance;
        t_2.h(ProtoMessageF.class, instance);
    }

    public int bitField0;
    public int width;
    public int height;
    /**
     * Starts at 2, a value neither assignment in l's default branch can produce, so it stays
     * distinct until l first falls through to default.
     */
    public byte memoizedIsInitialized = 2;

    /**
     * Code 2 has no case and reaches default: l(2, null, null) stores 0, after which l(1, ...)
     * returns 0; any other unlisted code makes the same store from arg1.
     */
    @Override
    public final Object l(int methodToInvoke, Object arg1, Object arg2) {
        switch (methodToInvoke - 1) {
            case 0:
                return Byte.valueOf(memoizedIsInitialized);
            case 2: {
                Object[] objArr = {"", "", ""};
                return t_2.e(DEFAULT_INSTANCE, "", objArr);
            }
            case 3:
                return new ProtoMessageF();
            case 4:
                return new ProtoMessageFBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                memoizedIsInitialized = (byte) (arg1 == null ? 0 : 1);
                return null;
        }
    }

    public static ProtoMessageF getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
