/*
 * Holds a TextSymbol detail, a double ratio and an int count, all null or zero at first. The
 * static block creates the default instance and passes it to t_2.h. The l method dispatches on n
 * to build a message or a TableProtoBuilder, return the default or call t_2.e.
 */
package ocr.proto;

public final class TextMessage9 extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2 implements TextElement
{
    /**
     * Assigned inside the static block's call expression, so it is set before t_2.h receives it
     * and before getDefaultInstance can return.
     */
    public static final TextMessage9 DEFAULT_INSTANCE;
    public TextSymbol detail;
    public double ratio;
    public int count;
    
    static {
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.h((Class)TextMessage9.class, (com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2)(DEFAULT_INSTANCE = new TextMessage9()));
    }
    
    @Override
    public final Object l(final int n, final Object o, final Object o2) {
        // n=6 reaches case 5 and returns the shared default, and n=5 reaches case 4 and returns a
        // new TableProtoBuilder.
        switch (n - 1) {
            default: {
                return null;
            }
            case 3: {
                return new TextMessage9();
            }
            case 2: {
                final Object[] objects = { "", "", "" };
                final String info = "";
                return com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.e((com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2)TextMessage9.DEFAULT_INSTANCE, info, objects);
            }
            case 4: {
                return new TableProtoBuilder(null);
            }
            case 5: {
                return TextMessage9.DEFAULT_INSTANCE;
            }
            case 0: {
                return (byte)1;
            }
        }
    }
    
    public static TextMessage9 getDefaultInstance() {
        return TextMessage9.DEFAULT_INSTANCE;
    }
}
