/*
 * Message type with flags, minX and maxY fields and one shared default instance, built at class
 * load and passed with the class to h. l maps an integer code to a constant 1, a field table from
 * e, a new instance, a ConfigProtoB or that default instance; for example l(4, null, null) gives
 * method - 1 equal to 3 and returns a new BoundsProto.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class BoundsProto extends t_2 implements TextElement {
    public static final BoundsProto DEFAULT_INSTANCE;
    public int flags;
    public double minX;
    public double maxY;

    // method - 1: 0 init state, 2 field table, 3 new message, 4 new builder, 5 default instance
    @Override
    public final Object l(int method, Object first, Object second) {
        switch (method - 1) {
            case 0: return (byte) 1;
            case 2:
                return e(DEFAULT_INSTANCE, "", new Object[] { "", "", "" });
            case 3:
                return new BoundsProto();
            case 4:
                return new ConfigProtoB(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
        // Reached for code 2, where method - 1 is 1, and for any code outside 1 to 6.
        return null;
    }

    public static BoundsProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        DEFAULT_INSTANCE = new BoundsProto();
        h(BoundsProto.class, DEFAULT_INSTANCE);
    }
}
