/*
 * Defines a message type with a list field filled from t_2.x() and four int fields, sharing one
 * default instance built at class load. Its schema branch hands t_2.e a six-entry array whose
 * third entry is RangeValidatorZeroToThree.INSTANCE.
 */
package ocr.proto;

public final class ScanConfig extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2 implements TextElement {
    public static final ScanConfig DEFAULT_INSTANCE;
    public ProtoList zbg = com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.x();
    public int zbd;
    public int zbe;
    public int zbf;
    public int zbh;

    static {
        ScanConfig instance = new ScanConfig();
        DEFAULT_INSTANCE = instance;
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.h(ScanConfig.class, instance);
    }

    public static ScanConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2
    public final Object l(int i, Object obj, Object obj2) {
        // Codes shift down by one: l(1) gives byte 1, l(3) the t_2.e result, l(4) a new
        // ScanConfig, l(5) a ScanConfigBuilder, l(6) DEFAULT_INSTANCE, and others null.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 != 2) {
            if (i2 == 3) {
                return new ScanConfig();
            }
            if (i2 != 4) {
                return i2 != 5 ? null : DEFAULT_INSTANCE;
            }
            return new ScanConfigBuilder(null);
        }
        Object[] objArr = {"", "", RangeValidatorZeroToThree.INSTANCE, "", "", ""};
        return com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.e(DEFAULT_INSTANCE, "", objArr);
    }
}
