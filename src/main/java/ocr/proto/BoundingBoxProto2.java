/*
 * Message with a bit field and two TextBlockMessage4 sub-messages, primary and secondary, both
 * null on a new instance. The l method answers by code: a new instance for 4, a ModelInfoBuilder3
 * for 5, the shared default for 6, byte 1 for 1, and for 3 the t_2.e result over the default and a
 * three-entry array.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class BoundingBoxProto2 extends t_2 implements TextElement {
    public static final BoundingBoxProto2 DEFAULT_INSTANCE = new BoundingBoxProto2();

    public int bitField0;
    public TextBlockMessage4 primary;
    public TextBlockMessage4 secondary;

    public static BoundingBoxProto2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        // Static initializers run in textual order, so DEFAULT_INSTANCE is already assigned when
        // it is passed here.
        t_2.h(BoundingBoxProto2.class, DEFAULT_INSTANCE);
    }

    // Dispatches the message runtime's operations by method code.
    @Override
    public final Object l(int method, Object input, Object extra) {
        switch (method) {
            case 1 -> {
                return (byte) 1;
            }
            case 3 -> {
                Object[] objects = new Object[]{
                        "",
                        "",
                        ""};
                return t_2.e(BoundingBoxProto2.DEFAULT_INSTANCE,
                        "",
                        objects);
            }
            case 4 -> {
                return new BoundingBoxProto2();
            }
            case 5 -> {
                return new ModelInfoBuilder3(null);
            }
            case 6 -> {
                return BoundingBoxProto2.DEFAULT_INSTANCE;
            }
            default -> {
                return null;
            }
        }
    }
}
