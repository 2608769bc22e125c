/*
 * Message with a float weight, a ResultProto2 sub-message, an int kind starting at 1, three
 * boolean flags and an ExtendedOptions list taken from t_2.v() on each construction. For code 3,
 * the l method passes t_2.e a ten-entry array that mixes placeholders with
 * TextLineKindChecker.INSTANCE and TextLineOptionChecker.INSTANCE. Other codes give a new
 * instance, a PolygonOptions builder, the shared default, byte 1 or null.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class TextLineProto2 extends t_2
        implements TextElement {
    public static final TextLineProto2 DEFAULT_INSTANCE = new TextLineProto2();

    public int bitField0;
    public float weight;
    public ResultProto2 resultProto;
    /**
     * Defaults to 1 rather than 0 on every new instance, DEFAULT_INSTANCE included.
     */
    public int kind = 1;
    public boolean flagA;
    public boolean flagB;
    public boolean flagC;
    public ExtendedOptions extended = t_2.v();

    static {
        t_2.h(TextLineProto2.class, DEFAULT_INSTANCE);
    }

    public static TextLineProto2 getDefaultInstance() {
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
                // Ten entries: the count of the eight declared fields plus the two checker
                // singletons, which sit at the third and seventh positions.
                Object[] objects = new Object[]{
                        "",
                        "",
                        TextLineKindChecker.INSTANCE,
                        "",
                        "",
                        "",
                        TextLineOptionChecker.INSTANCE,
                        "",
                        "",
                        ""};
                return t_2.e(TextLineProto2.DEFAULT_INSTANCE,
                        "",
                        objects);
            }
            case 4 -> {
                return new TextLineProto2();
            }
            case 5 -> {
                return new PolygonOptions(null);
            }
            case 6 -> {
                return TextLineProto2.DEFAULT_INSTANCE;
            }
            default -> {
                return null;
            }
        }
    }
}
