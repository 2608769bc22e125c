/*
 * Message type holding flags, a Quad box, a float score and a points list from x(), with one
 * default instance created in the static block and passed with the class to h. l returns, by code,
 * a constant 1, a field table from e, a new BoxProto3, a BoxProto3Builder or the default instance.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class BoxProto3 extends t_2 implements TextElement {
    public static final BoxProto3 DEFAULT_INSTANCE;
    public int flags;
    /**
     * No initializer sets it, so it is null in each new instance and in the default instance.
     */
    public Quad box;
    public float score;
    public ProtoList points = x();

    // method - 1: 0 init state, 2 field table, 3 new message, 4 new builder, 5 default instance
    @Override
    public final Object l(int method, Object first, Object second) {
        switch (method - 1) {
            case 0: return (byte) 1;
            case 2:
                return e(DEFAULT_INSTANCE, "", new Object[] {
                        "", "", "", BoxRecord.class, ""
                });
            case 3:
                return new BoxProto3();
            case 4:
                return new BoxProto3Builder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
        return null;
    }

    public static BoxProto3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        DEFAULT_INSTANCE = new BoxProto3();
        h(BoxProto3.class, DEFAULT_INSTANCE);
    }
}
