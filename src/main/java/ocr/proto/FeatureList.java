/*
 * Defines a message type with an untyped Object field, an int starting at 0 and a list from
 * t_2.x(), plus one shared default instance. Its schema branch passes ProtoMessageA.class and
 * FeatureList.class alongside the string entries.
 */
package ocr.proto;

public final class FeatureList extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2 implements TextElement {
    public static final FeatureList DEFAULT_INSTANCE;
    public Object zbe;
    public int zbd = 0;
    public ProtoList zbf = com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.x();

    static {
        FeatureList instance = new FeatureList();
        DEFAULT_INSTANCE = instance;
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.h(FeatureList.class, instance);
    }

    public static FeatureList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2
    public final Object l(int i, Object obj, Object obj2) {
        // l(1) gives byte 1, l(3) the t_2.e result, l(4) a new FeatureList, l(5) a
        // GeneratedBuilderA, l(6) DEFAULT_INSTANCE, and any other code null.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 != 2) {
            if (i2 == 3) {
                return new FeatureList();
            }
            if (i2 != 4) {
                return i2 != 5 ? null : DEFAULT_INSTANCE;
            }
            return new GeneratedBuilderA(null);
        }
        Object[] objArr = {"", "", ProtoMessageA.class, "", FeatureList.class};
        return com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.e(DEFAULT_INSTANCE, "", objArr);
    }
}
