/*
 * Message type with no declared data fields. It caches a flag in memoizedIsInitialized, which l
 * returns on request 1 and overwrites on request 2 or any unlisted number.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class ProtoFlagMessage extends MutableFieldHolder {
    public static final ProtoFlagMessage DEFAULT_INSTANCE = new ProtoFlagMessage();
    /**
     * Starts at 2, a value the default branch never stores, since that branch writes only 0 or 1.
     */
    public byte memoizedIsInitialized = 2;

    static {
        t_2.h(ProtoFlagMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object l(int n10, Object object, Object object2) {
        switch (n10 - 1) {
            default: {
                // A null object stores 0 and any non-null object stores 1, after which the method
                // returns null.
                object = object == null ? Byte.valueOf((byte)0) : Byte.valueOf((byte)1);
                this.memoizedIsInitialized = ((Byte)object).byteValue();
                return null;
            }
            case 4: {
                return new ModelBuilderH(null);
            }
            case 3: {
                return new ProtoFlagMessage();
            }
            case 2: {
                // Passes null in place of the object array the DetectorOptions types hand to
                // t_2.e.
                return t_2.e(DEFAULT_INSTANCE, "", null);
            }
            case 0: {
                return this.memoizedIsInitialized;
            }
            case 5: 
        }
        return DEFAULT_INSTANCE;
    }

    public static ProtoFlagMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

}
