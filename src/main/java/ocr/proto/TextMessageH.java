/*
 * Holds an int kind and four floats, left, top, right and bottom, which all start at zero. The l
 * method dispatches on n minus 1 to create a message or a ClientBuilder, return the default
 * instance, call t_2.e with a five-entry array or report a fixed 1.
 */
package ocr.proto;

public final class TextMessageH extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2 implements TextElement {
    public static final TextMessageH DEFAULT_INSTANCE;
    public int kind;
    public float left;
    public float top;
    public float right;
    public float bottom;

    /**
     * Calling this static method initializes the class first, so the static block at the end has
     * already set DEFAULT_INSTANCE.
     */
    public static TextMessageH getDefaultInstance() {
        return TextMessageH.DEFAULT_INSTANCE;
    }

    @Override
    public final Object l(final int n, Object o, final Object o2) {
        switch (n - 1) {
            default: {
                return null;
            }
            case 4: {
                return new ClientBuilder(null);
            }
            case 5: {
                return TextMessageH.DEFAULT_INSTANCE;
            }
            case 3: {
                return new TextMessageH();
            }
            case 2: {
                // The parameter o is reused to hold the array, and its incoming value is discarded
                // here.
                o = new Object[] { "", "", "", "", "" };
                return com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.e((com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2) TextMessageH.DEFAULT_INSTANCE, "", (Object[]) o);
            }
            case 0: {
                return (byte) 1;
            }
        }
    }

    static {
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.h((Class) TextMessageH.class, (com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2) (DEFAULT_INSTANCE = new TextMessageH()));
    }
}
