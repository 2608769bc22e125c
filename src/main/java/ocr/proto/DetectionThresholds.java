/*
 * Defines a message type with an int, a boolean and eight floats that start at fixed non-zero
 * values, and keeps one shared default instance made when the class loads. Its l method maps an
 * integer code to the object asked for.
 */
package ocr.proto;

public final class DetectionThresholds extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2 implements TextElement {
    public static final DetectionThresholds DEFAULT_INSTANCE;
    public int zbd;
    public boolean zbm;
    /**
     * Field initializers run on every construction, so DEFAULT_INSTANCE and each instance returned
     * from l start at 1.5, 3.0, 3.0, 2.0, 0.5, 1.5, 1.7 and 2.0.
     */
    public float zbe = 1.5f;
    public float zbf = 3.0f;
    public float zbg = 3.0f;
    public float zbh = 2.0f;
    public float zbi = 0.5f;
    public float zbj = 1.5f;
    public float zbk = 1.7f;
    public float zbl = 2.0f;

    static {
        DetectionThresholds instance = new DetectionThresholds();
        DEFAULT_INSTANCE = instance;
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.h(DetectionThresholds.class, instance);
    }

    public static DetectionThresholds getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2
    public final Object l(int i, Object obj, Object obj2) {
        // Codes shift down by one: l(1) gives byte 1, l(3) the t_2.e result, l(4) a new instance,
        // l(5) a builder, l(6) the default, and anything else null.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 != 2) {
            if (i2 == 3) {
                return new DetectionThresholds();
            }
            if (i2 != 4) {
                return i2 != 5 ? null : DEFAULT_INSTANCE;
            }
            return new GeneratedBuilderD(null);
        }
        Object[] objArr = {"", "", "", "", "", "", "", "", "", ""};
        return com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.e(DEFAULT_INSTANCE, "", objArr);
    }
}
