/*
 * Defines a message type with one list field and a cached initialization byte, held in one default
 * instance that getDefaultInstance and getParserInstance both return. l reports the cached byte
 * for code 1 and overwrites it for codes that have no other branch.
 */
package ocr.proto;

public final class ServiceConfig extends MutableFieldHolder {
    public static final ServiceConfig DEFAULT_INSTANCE;
    /**
     * Starts at 2, a value apart from the 0 and 1 that l can store.
     */
    public byte memoizedIsInitialized = 2;
    public ProtoList zbe = com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.x();

    static {
        ServiceConfig instance = new ServiceConfig();
        DEFAULT_INSTANCE = instance;
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.h(ServiceConfig.class, instance);
    }

    public static ServiceConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ServiceConfig getParserInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2
    public final Object l(int i, Object obj, Object obj2) {
        int i2 = i - 1;
        if (i2 == 0) {
            return Byte.valueOf(this.memoizedIsInitialized);
        }
        if (i2 != 2) {
            if (i2 == 3) {
                return new ServiceConfig();
            }
            if (i2 != 4) {
                if (i2 == 5) {
                    return DEFAULT_INSTANCE;
                }
                // Reached for l(2) and any code outside 1 to 6: a non-null obj stores 1 and null
                // stores 0, so l(2, x, null) followed by l(1, ...) returns 1.
                this.memoizedIsInitialized = obj == null ? (byte) 0 : (byte) 1;
                return null;
            }
            return new ResultHolder(null);
        }
        Object[] objArr = {"", ResultMessage.class};
        return com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.e(DEFAULT_INSTANCE, "", objArr);
    }
}
