/*
 * Wraps a single entries list, a ProtoList started from t_2.x(), as a message handled by t_2
 * through l.
 */
package ocr.proto;

public final class ModelListProtoO extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2 implements TextElement {
    public static final ModelListProtoO DEFAULT_INSTANCE = new ModelListProtoO();
    public ProtoList entries = com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.x();

    static {
        // Must follow the DEFAULT_INSTANCE field, since static initializers run in text order and
        // t_2.h would otherwise get null.
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.h(ModelListProtoO.class, DEFAULT_INSTANCE);
    }

    // Dispatches runtime operations; the code is the operation's ordinal plus one.
    @Override
    public final Object l(int id, Object first, Object second) {
        switch (id - 1) {
            case 0: return (byte) 1;
            case 1: return null;
            case 2: {
                // The table carries TextSpan.class after its string entry, both passed to t_2.e;
                // code 5 yields a new ModelInfoBuilder2.
                Object[] fields = {"", TextSpan.class};
                return com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.e(DEFAULT_INSTANCE, "", fields);
            }
            case 3: return new ModelListProtoO();
            case 4: return new ModelInfoBuilder2(null);
            case 5: return DEFAULT_INSTANCE;
            default: return null;
        }
    }

    public static ModelListProtoO getDefaultInstance() { return DEFAULT_INSTANCE; }
}
