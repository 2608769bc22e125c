/*
 * Message type with width, height, flags, scale, label and a points list from x(), plus one
 * default instance built at class load and passed with the class to h. l returns, by code, a
 * constant 1, a field table from e, a new LayoutProto, a LayoutBuilder or the default instance.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class LayoutProto extends t_2 implements TextElement {
    public static final LayoutProto DEFAULT_INSTANCE;
    public int width;
    public int height;
    public int flags;
    public float scale;
    /**
     * label is the only field that starts as a non-null String; the int fields and scale start at
     * 0.
     */
    public String label = "";
    public ProtoList points = x();

    // method - 1: 0 init state, 2 field table, 3 new message, 4 new builder, 5 default instance
    @Override
    public final Object l(int method, Object first, Object second) {
        switch (method - 1) {
            case 0: return (byte) 1;
            case 2:
                return e(DEFAULT_INSTANCE, "", new Object[] {
                        "", "", "", "", "", ""
                });
            case 3:
                return new LayoutProto();
            case 4:
                return new LayoutBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
        // Code 2 and any code outside 1 to 6 end here with null.
        return null;
    }

    public static LayoutProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        DEFAULT_INSTANCE = new LayoutProto();
        h(LayoutProto.class, DEFAULT_INSTANCE);
    }
}
