/*
 * Holds a languageTag string plus two nested settings, modelInfo and detectorConfig, handled by
 * t_2 through the l dispatcher.
 */
package ocr.proto;

public final class RecognizerOptionsProto4 extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2 implements TextElement {
    public static final RecognizerOptionsProto4 DEFAULT_INSTANCE = new RecognizerOptionsProto4();
    public int bitField0;
    public String languageTag = "";
    /**
     * Both nested fields start null, even in DEFAULT_INSTANCE, until assigned.
     */
    public ScaleOptionsMessage modelInfo;
    public RegionOptions detectorConfig;

    static {
        // Stays below DEFAULT_INSTANCE; static initializers run in text order, so t_2.h would
        // otherwise see null.
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.h(RecognizerOptionsProto4.class, DEFAULT_INSTANCE);
    }

    // Dispatches runtime operations; the code is the operation's ordinal plus one.
    @Override
    public final Object l(int id, Object first, Object second) {
        // Code 5 yields a new LiteConfigBuilderC, and codes outside 1 to 6 yield null.
        switch (id - 1) {
            case 0: return (byte) 1;
            case 1: return null;
            case 2: {
                Object[] fields = {"", "", "", ""};
                return com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.e(DEFAULT_INSTANCE, "", fields);
            }
            case 3: return new RecognizerOptionsProto4();
            case 4: return new LiteConfigBuilderC(null);
            case 5: return DEFAULT_INSTANCE;
            default: return null;
        }
    }

    public static RecognizerOptionsProto4 getDefaultInstance() { return DEFAULT_INSTANCE; }
}
