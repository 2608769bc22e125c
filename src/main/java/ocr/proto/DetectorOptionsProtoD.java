/*
 * Holds a count, a threshold, a ratio and a timing list, plus enabled and minScore settings, all
 * handled by t_2 through the l dispatcher.
 */
package ocr.proto;

public final class DetectorOptionsProtoD extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2 implements TextElement {
    public static final DetectorOptionsProtoD DEFAULT_INSTANCE = new DetectorOptionsProtoD();
    public int bitField0;
    public int count;
    public float threshold;
    public ProtoList timing = com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.x();
    public float ratio;
    /**
     * Non-zero defaults live in these initializers, so every instance built by code 4, and
     * DEFAULT_INSTANCE itself, starts with enabled true and minScore 0.8.
     */
    public boolean enabled = true;
    public float minScore = 0.8f;

    static {
        // Runs only after the fields above are set, because static initializers run in text order.
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.h(DetectorOptionsProtoD.class, DEFAULT_INSTANCE);
    }

    // Dispatches runtime operations; the code is the operation's ordinal plus one.
    @Override
    public final Object l(int id, Object first, Object second) {
        // Code 5 returns a new LiteConfigBuilderH; codes outside 1 to 6 return null.
        switch (id - 1) {
            case 0: return (byte) 1;
            case 1: return null;
            case 2: {
                Object[] fields = {"", "", "", "", "", "", ""};
                return com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.e(DEFAULT_INSTANCE, "", fields);
            }
            case 3: return new DetectorOptionsProtoD();
            case 4: return new LiteConfigBuilderH(null);
            case 5: return DEFAULT_INSTANCE;
            default: return null;
        }
    }

    public static DetectorOptionsProtoD getDefaultInstance() { return DEFAULT_INSTANCE; }
}
