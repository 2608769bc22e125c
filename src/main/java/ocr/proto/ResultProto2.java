/*
 * Describes one message type with width, height, bounds, labels and metadata fields and a default
 * instance built when the class loads. Its l method maps operation code minus one to a constant
 * initialization byte of 1, a field table that includes ValidFlagChecker.INSTANCE, a fresh
 * instance, a new FrameOptions or the default instance; other codes return null.
 */
package ocr.proto;

public final class ResultProto2 extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2 implements TextElement {
    public static final ResultProto2 DEFAULT_INSTANCE = new ResultProto2();
    public int height_;
    public BoundsMessage bounds_;
    public NamedValueMessage labels_;
    public int width_;
    public ProtoMessageC metadata_;

    static {
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.h(ResultProto2.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object l(int i, Object input, Object extra) {
        switch (i - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                Object[] fieldInfo = {"", "", ValidFlagChecker.INSTANCE, "", "", ""};
                return com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.e(DEFAULT_INSTANCE, "", fieldInfo);
            case 3:
                return new ResultProto2();
            case 4:
                return new FrameOptions(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static ResultProto2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
