/*
 * Message type with float x and y coordinates and flags; the static block builds the shared
 * default instance and registers it with t_2.h.
 */
package ocr.proto;

public final class PointInfo extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2 implements TextElement {
    public static final PointInfo DEFAULT_INSTANCE;
    public float x;
    public float y;
    public int flags;

    static {
        PointInfo pointInfo = new PointInfo();
        DEFAULT_INSTANCE = pointInfo;
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.h(PointInfo.class, pointInfo);
    }

    public PointInfo() {
    }

    /**
     * Branches on methodToInvoke minus one: 0 gives the byte 1, 2 the t_2.e result, 3 a new point,
     * 4 a LiteServiceQ, 5 the default, and any other value null.
     */
    @Override
    public final Object l(int methodToInvoke, Object arg0, Object arg1) {
        int op = methodToInvoke - 1;
        if (op != 0) {
            if (op != 2) {
                if (op != 3) {
                    return op != 4 ? op != 5 ? null : DEFAULT_INSTANCE : new LiteServiceQ(null);
                }
                return new PointInfo();
            }
            return com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.e(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
        }
        return (byte) 1;
    }

    public static PointInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
