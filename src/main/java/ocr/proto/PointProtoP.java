/*
 * Holds an x and y pair of doubles plus bitField0, handled by t_2 through the l dispatcher.
 */
package ocr.proto;

public final class PointProtoP extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2 implements TextElement {
    public static final PointProtoP DEFAULT_INSTANCE = new PointProtoP();
    public int bitField0;
    public double x;
    public double y;

    static {
        // Stays below DEFAULT_INSTANCE, as static initializers run in text order and t_2.h must
        // not get null.
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.h(PointProtoP.class, DEFAULT_INSTANCE);
    }

    // Dispatches runtime operations; the code is the operation's ordinal plus one.
    @Override
    public final Object l(int id, Object first, Object second) {
        // Code 4 gives a fresh PointProtoP with x and y at 0.0, code 6 the shared default, code 5
        // a new LabelBuilder; other codes give null.
        switch (id - 1) {
            case 0: return (byte) 1;
            case 1: return null;
            case 2: {
                Object[] fields = {"", "", ""};
                return com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.e(DEFAULT_INSTANCE, "", fields);
            }
            case 3: return new PointProtoP();
            case 4: return new LabelBuilder(null);
            case 5: return DEFAULT_INSTANCE;
            default: return null;
        }
    }

    public static PointProtoP getDefaultInstance() { return DEFAULT_INSTANCE; }
}
