/*
 * Holds an int model type and a bit field, extends MutableFieldHolder while calling t_2's static
 * helpers, and keeps in memoizedIsInitialized a byte that kind 0 of l reports and that the
 * unhandled kinds overwrite.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class ModelInfoProto extends MutableFieldHolder {
    public static final ModelInfoProto DEFAULT_INSTANCE;
    public int bitField0;
    public int modelType;
    /**
     * Starts at 2, so kind 0 returns 2 until a call with i = 2, or any kind above 5, stores 0 for
     * a null obj or 1 otherwise.
     */
    public byte memoizedIsInitialized = 2;

    static {
        ModelInfoProto modelInfoProto = new ModelInfoProto();
        DEFAULT_INSTANCE = modelInfoProto;
        t_2.h(ModelInfoProto.class, modelInfoProto);
    }

    /**
     * For i = 7 kind is 6, which lands in the final branch, records whether obj is null, and
     * returns null.
     */
    @Override
    public final Object l(int i, Object obj, Object obj2) {
        int kind = i - 1;
        if (kind == 0) {
            return memoizedIsInitialized;
        }
        if (kind == 2) {
            return t_2.e(DEFAULT_INSTANCE, "", new Object[]{"", "", ModelTypeChecker.INSTANCE});
        }
        if (kind == 3) {
            return new ModelInfoProto();
        }
        if (kind == 4) {
            return new ModelInfoProtoBuilder(null);
        }
        if (kind != 5) {
            memoizedIsInitialized = obj == null ? (byte) 0 : (byte) 1;
            return null;
        }
        return DEFAULT_INSTANCE;
    }

    public static ModelInfoProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
