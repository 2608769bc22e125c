/*
 * Wraps a single entries list, a TextItemListInterface started from t_2.u(), as a message handled
 * by t_2 through l.
 */
package ocr.proto;

public final class ModelListProto5 extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2 implements TextElement {
    public static final ModelListProto5 DEFAULT_INSTANCE = new ModelListProto5();
    public TextItemListInterface entries = com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.u();

    static {
        // Must follow the DEFAULT_INSTANCE field, since static initializers run in text order and
        // t_2.h would otherwise get null.
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.h(ModelListProto5.class, DEFAULT_INSTANCE);
    }

    // Dispatches runtime operations; the code is the operation's ordinal plus one.
    @Override
    public final Object l(int id, Object first, Object second) {
        switch (id - 1) {
            case 0: return (byte) 1;
            case 1: return null;
            case 2: {
                // The table has one entry, passed with DEFAULT_INSTANCE to t_2.e; code 5 yields a
                // new LiteConfigBuilderE.
                Object[] fields = {""};
                return com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.e(DEFAULT_INSTANCE, "", fields);
            }
            case 3: return new ModelListProto5();
            case 4: return new LiteConfigBuilderE(null);
            case 5: return DEFAULT_INSTANCE;
            default: return null;
        }
    }

    public static ModelListProto5 getDefaultInstance() { return DEFAULT_INSTANCE; }
}
