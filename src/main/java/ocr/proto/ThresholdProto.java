/*
 * Message on MutableFieldHolder with one boolean flag and a bit field that also caches a byte in
 * memoizedIsInitialized. Code 1 of l returns that cached byte instead of a constant. Any code
 * outside 1 and 3 to 6 overwrites it with 1 when input is non-null or 0 when input is null, then
 * returns null.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class ThresholdProto extends MutableFieldHolder {
    public static final ThresholdProto DEFAULT_INSTANCE = new ThresholdProto();

    public ThresholdProto() {
        super();
        // Starts at 2, a value the default branch never writes, so code 1 returns 2 until some
        // unlisted code has run.
        this.memoizedIsInitialized = 2;
    }

    public int bitField0;
    public boolean flag;
    public byte memoizedIsInitialized;

    static {
        t_2.h(ThresholdProto.class, ThresholdProto.DEFAULT_INSTANCE);
    }

    public static ThresholdProto getDefaultInstance() {
        return ThresholdProto.DEFAULT_INSTANCE;
    }

    // Dispatches the message runtime's operations by method code.
    @Override
    public final Object l(int method, Object input, Object extra) {
        switch(method) {
            case 1: {
                return this.memoizedIsInitialized;
            }
            case 3: {
                Object[] objects = new Object[]{"", ""};
                return t_2.e(ThresholdProto.DEFAULT_INSTANCE,
                        "", objects);
            }
            case 4: {
                return new ThresholdProto();
            }
            case 5: {
                return new DetectorOptionsBuilder(null);
            }
            case 6: {
                return ThresholdProto.DEFAULT_INSTANCE;
            }
            default: {
                // Example: l(2, null, null) stores 0, so a later l(1, null, null) returns 0. On
                // DEFAULT_INSTANCE, every holder of it sees this write.
                this.memoizedIsInitialized = (input == null ? ((byte) 0) : ((byte) 1));
                return null;
            }
        }
    }
}
