/*
 * Message with two boolean flags, both false on creation, and a bit field. Its single
 * DEFAULT_INSTANCE goes to t_2.h once the class loads. The l method returns byte 1 for code 1, a
 * t_2.e result over the default and a three-entry array for code 3, a new instance for 4, a
 * TextOptionsBuilder for 5, the default for 6, and null otherwise.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class TextSpanOptions extends t_2
        implements TextElement {
    public static final TextSpanOptions DEFAULT_INSTANCE = new TextSpanOptions();

    public int bitField0;
    public boolean flag1;
    public boolean flag2;

    public static TextSpanOptions getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        t_2.h(TextSpanOptions.class, TextSpanOptions.DEFAULT_INSTANCE);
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
                        "", "", ""};
                return t_2.e(TextSpanOptions.DEFAULT_INSTANCE,
                        "",
                        objects);
            }
            case 4 -> {
                return new TextSpanOptions();
            }
            case 5 -> {
                return new TextOptionsBuilder(null);
            }
            case 6 -> {
                return TextSpanOptions.DEFAULT_INSTANCE;
            }
            default -> {
                return null;
            }
        }
    }
}
