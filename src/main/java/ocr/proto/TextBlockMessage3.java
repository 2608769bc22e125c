/*
 * Text block type with count, height and level ints, enabled and visible flags, a ResultProto2, an
 * item list and a version, built around one shared default instance registered with the base class
 * at class load. l() maps request numbers to the byte 1, t_2.e's result with TextBox among its
 * entries, a new instance, a StreamBuilder, or the default instance.
 */
package ocr.proto;

public final class TextBlockMessage3 extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2 implements TextElement {
    public static final TextBlockMessage3 DEFAULT_INSTANCE = new TextBlockMessage3();
    public int flags;
    public int count;
    public int height;
    public ResultProto2 result;
    public int level;
    public boolean enabled;
    public boolean visible;
    public ProtoList items = com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.x();
    /**
     * This is the only field with a nonzero default, so every instance, the default one included,
     * starts at version 1.
     */
    public int version = 1;

    public TextBlockMessage3() {}

    public static TextBlockMessage3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object l(int methodId, Object argument, Object extra) {
        int method = methodId - 1;
        if (method == 0) {
            return (byte) 1;
        }
        if (method == 2) {
            Object[] objArr = {"", "", "", TextBox.class, "", "", "", "", "", ""};
            return com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.e(DEFAULT_INSTANCE,
                    "", objArr);
        } else if (method == 3) {
            return new TextBlockMessage3();
        } else {
            if (method == 4) {
                return new StreamBuilder(null);
            }
            if (method != 5) {
                return null;
            }
            return DEFAULT_INSTANCE;
        }
    }

    static {
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.h(TextBlockMessage3.class, DEFAULT_INSTANCE);
    }
}
