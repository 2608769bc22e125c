/*
 * Holds a maxItems count and a minValue to maxValue float range, handled by t_2 through the l
 * dispatcher.
 */
package ocr.proto;

public final class LimitOptionsProtoF extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2 implements TextElement {
    public static final LimitOptionsProtoF DEFAULT_INSTANCE = new LimitOptionsProtoF();
    public int bitField0;
    /**
     * Defaults come from these initializers: a fresh instance has maxItems 3, minValue 0 and
     * maxValue 100000.
     */
    public int maxItems = 3;
    public float minValue;
    public float maxValue = 100000.0f;

    static {
        // Stays below DEFAULT_INSTANCE, which static initialization order requires.
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.h(LimitOptionsProtoF.class, DEFAULT_INSTANCE);
    }

    // Dispatches runtime operations; the code is the operation's ordinal plus one.
    @Override
    public final Object l(int id, Object first, Object second) {
        switch (id - 1) {
            case 0: return (byte) 1;
            case 1: return null;
            case 2: {
                // The third table entry is the ValueRangeChecker singleton rather than a string,
                // handed to t_2.e with the rest; code 5 yields a new LiteConfigBuilderJ.
                Object[] fields = {"", "", ValueRangeChecker.INSTANCE, "", ""};
                return com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.e(DEFAULT_INSTANCE, "", fields);
            }
            case 3: return new LimitOptionsProtoF();
            case 4: return new LiteConfigBuilderJ(null);
            case 5: return DEFAULT_INSTANCE;
            default: return null;
        }
    }

    public static LimitOptionsProtoF getDefaultInstance() { return DEFAULT_INSTANCE; }
}
