/*
 * Message on t_2 with a float font size and a zbtc color; the constructor starts color at zbtc.zbb
 * and leaves fontSize at 0. ProtoBuilderF is its builder, and DEFAULT_INSTANCE is its shared
 * default, handed to t_2.h at class load.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbtc;

public final  class TextStyle extends
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2 implements
        TextElement {

    public float fontSize;

    public zbtc color;

    public static final TextStyle DEFAULT_INSTANCE = new TextStyle();

    // Dispatches on the operation index passed in by the base class.
    @Override
    public final Object l(int i, Object obj, Object obj2) {
        // For example i = 5 reaches case 4 and returns a new ProtoBuilderF, and i = 1 returns the
        // byte 1 from case 0.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                break;
            case 2:
                return com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.e(DEFAULT_INSTANCE, "",
                        new Object[]{"", "", ""});
            case 3:
                return new TextStyle();
            case 4:
                return new ProtoBuilderF(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
        return null;
    }

    public static TextStyle getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.h(TextStyle.class, DEFAULT_INSTANCE);
    }

    public TextStyle() {
        this.color = zbtc.zbb;
    }

    public int bitField;
}
