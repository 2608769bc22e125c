/*
 * Message pairing an int oneofCase, starting at 0, with an Object oneofValue, starting null,
 * alongside a non-null text string, a boolean flag and a float weight. DEFAULT_INSTANCE is created
 * at class load and handed to t_2.h. Through l, code 4 makes a new instance, code 5 a
 * ModelOptionsBuilder2 with a null argument, code 6 returns the shared default, code 1 returns 1,
 * and code 3 returns t_2.e over the default and a six-entry array.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class TextBlockProto3 extends t_2
        implements TextElement {
    public static final TextBlockProto3 DEFAULT_INSTANCE = new TextBlockProto3();

    public int bitField0;
    public int oneofCase = 0;
    public Object oneofValue;
    public String text = "";
    public boolean flag;
    public float weight;

    static {
        t_2.h(TextBlockProto3.class, DEFAULT_INSTANCE);
    }

    public static TextBlockProto3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Dispatches the message runtime's operations by method code.
    @Override
    public final Object l(int method, Object input, Object extra) {
        switch (method) {
            case 1 -> {
                return (byte) 1;
            }
            case 3 -> {
                Object[] objects = new Object[]{"",
                        "",
                        "",
                        "",
                        "",
                        ""};
                return t_2.e(TextBlockProto3.DEFAULT_INSTANCE,
                        "",
                        objects);
            }
            case 4 -> {
                return new TextBlockProto3();
            }
            case 5 -> {
                return new ModelOptionsBuilder2(null);
            }
            case 6 -> {
                return TextBlockProto3.DEFAULT_INSTANCE;
            }
            default -> {
                return null;
            }
        }
    }
}
