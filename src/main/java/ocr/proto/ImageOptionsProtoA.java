/*
 * Pairs a modelConfig list, started from t_2.x(), with an imageInfo BoundingBox3 that stays null
 * until set, handled by t_2 through l.
 */
package ocr.proto;

public final class ImageOptionsProtoA extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2 implements TextElement {
    public static final ImageOptionsProtoA DEFAULT_INSTANCE = new ImageOptionsProtoA();
    public int bitField0;
    public ProtoList modelConfig = com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.x();
    public BoundingBox3 imageInfo;

    static {
        // Stays below DEFAULT_INSTANCE so t_2.h never sees it null, since static initializers run
        // in text order.
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.h(ImageOptionsProtoA.class, DEFAULT_INSTANCE);
    }

    // Dispatches runtime operations; the code is the operation's ordinal plus one.
    @Override
    public final Object l(int id, Object first, Object second) {
        switch (id - 1) {
            case 0: return (byte) 1;
            case 1: return null;
            case 2: {
                // Unlike the all-string tables, this one ends with ConfidenceProto2.class as a
                // class reference for t_2.e; code 5 yields a new LiteConfigBuilderG.
                Object[] fields = {"", "", "", ConfidenceProto2.class};
                return com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.e(DEFAULT_INSTANCE, "", fields);
            }
            case 3: return new ImageOptionsProtoA();
            case 4: return new LiteConfigBuilderG(null);
            case 5: return DEFAULT_INSTANCE;
            default: return null;
        }
    }

    public static ImageOptionsProtoA getDefaultInstance() { return DEFAULT_INSTANCE; }
}
