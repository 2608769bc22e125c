/*
 * Holds a bitField0 int and five floats, top, bottom, left, right and confidence, served to t_2
 * through the l dispatcher.
 */
package ocr.proto;

public final class BoxProtoM extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2 implements TextElement {
    public static final BoxProtoM DEFAULT_INSTANCE = new BoxProtoM();
    public int bitField0;
    public float top;
    public float bottom;
    public float left;
    public float right;
    public float confidence;

    static {
        // Must stay below the DEFAULT_INSTANCE field: static initializers run in text order, so
        // t_2.h would otherwise receive null.
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.h(BoxProtoM.class, DEFAULT_INSTANCE);
    }

    // Dispatches runtime operations; the code is the operation's ordinal plus one.
    @Override
    public final Object l(int id, Object first, Object second) {
        // Worked: code 4 gives a fresh BoxProtoM, code 6 the shared default, code 5 a new
        // LiteConfigBuilderK; codes outside 1 to 6 give null.
        switch (id - 1) {
            case 0: return (byte) 1;
            case 1: return null;
            case 2: {
                Object[] fields = {"", "", "", "", "", ""};
                return com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.e(DEFAULT_INSTANCE, "", fields);
            }
            case 3: return new BoxProtoM();
            case 4: return new LiteConfigBuilderK(null);
            case 5: return DEFAULT_INSTANCE;
            default: return null;
        }
    }

    public static BoxProtoM getDefaultInstance() { return DEFAULT_INSTANCE; }
}
