/*
 * Holds a count, a long timestamp and a flags int, around one shared default instance registered
 * with the base class at class load. l() maps request numbers to the byte 1, t_2.e's result with
 * TimestampEnumVerifier.INSTANCE among its entries, a new instance, a LiteConfigBuilderA, or the
 * default instance.
 */
package ocr.proto;

public final class TimestampMessage extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2 implements TextElement {
    public static final TimestampMessage DEFAULT_INSTANCE = new TimestampMessage();
    public int flags;
    public int count;
    /**
     * Declared long, so the timestamp is not limited to the 32-bit range of the other fields.
     */
    public long timestampMicros;

    public TimestampMessage() {}

    public static TimestampMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object l(int methodId, Object argument, Object extra) {
        int method = methodId - 1;
        if (method == 0) {
            return (byte) 1;
        }
        if (method == 2) {
            Object[] objArr = {"", "", TimestampEnumVerifier.INSTANCE, ""};
            return com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.e(DEFAULT_INSTANCE,
                    "", objArr);
        } else if (method == 3) {
            return new TimestampMessage();
        } else {
            if (method == 4) {
                return new LiteConfigBuilderA(null);
            }
            if (method != 5) {
                return null;
            }
            return DEFAULT_INSTANCE;
        }
    }

    static {
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.h(TimestampMessage.class, DEFAULT_INSTANCE);
    }
}
