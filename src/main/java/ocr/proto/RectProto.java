/*
 * Describes one message type with four float edges and an int of flags, plus a default instance
 * built when the class loads. Its l method maps operation code minus one to a constant
 * initialization byte of 1, a field table, a fresh instance, a new ImageOptions or the default
 * instance.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class RectProto extends t_2 implements TextElement {
    public static final RectProto DEFAULT_INSTANCE = new RectProto();
    public int flags_;
    public float bottom_;
    public float left_;
    public float right_;
    public float top_;

    static {
        t_2.h(RectProto.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object l(int i, Object input, Object extra) {
        switch (i - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                Object[] fieldInfo = {"", "", "", "", ""};
                return t_2.e(DEFAULT_INSTANCE, "", fieldInfo);
            case 3:
                return new RectProto();
            case 4:
                return new ImageOptions(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static RectProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
