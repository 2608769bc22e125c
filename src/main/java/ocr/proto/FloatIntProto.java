/*
 * Holds a float and an int beside a bit field, with a shared default instance made at class load
 * and passed to t_2.h. Its l override returns new instances, builders, the default or a t_2.e
 * result, and also reads and writes the cached byte memoizedIsInitialized.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class FloatIntProto extends t_2 implements TextElement {
    public static final FloatIntProto DEFAULT_INSTANCE;
    public int bitField0;
    public float fieldB;
    public int fieldC;
    /**
     * Starts at 2, which l never stores, so operation 1 returns 2 until another operation has set
     * it.
     */
    public byte memoizedIsInitialized = 2;

    static {
        FloatIntProto floatIntProto;
        DEFAULT_INSTANCE = floatIntProto = new FloatIntProto();
        t_2.h(FloatIntProto.class, floatIntProto);
    }

    public static FloatIntProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Dispatches on the operation number passed in by the base class.
    @Override
    public final Object l(int method, Object value, Object unused) {
        int step = method + -1;
        if (step != 0) {
            byte initialized = 1;
            if (step != 2) {
                if (step != 3) {
                    if (step != 4) {
                        if (step != 5) {
                            // For operation 2 or any number outside 1 to 6, a null value stores 0,
                            // anything else stores 1, and the call returns null.
                            if (value == null) {
                                initialized = 0;
                            }
                            this.memoizedIsInitialized = initialized;
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new FloatIntProtoBuilder(null);
                }
                return new FloatIntProto();
            }
            Object[] objects = new Object[]{"", "", ""};
            return t_2.e(DEFAULT_INSTANCE, "", objects);
        }
        return this.memoizedIsInitialized;
    }
}
