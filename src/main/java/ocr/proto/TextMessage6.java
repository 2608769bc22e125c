/*
 * Holds two strings and a float score, and its static block registers the shared default instance
 * with t_2.h. The l method answers the value of n with a new message, an ImageProtoBuilder, the
 * default instance, the t_2.e result or a fixed byte.
 */
package ocr.proto;

public final class TextMessage6 extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2 implements TextElement
{
    public static final TextMessage6 DEFAULT_INSTANCE;
    public String firstText;
    public String secondText;
    public float score;
    
    static {
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.h((Class)TextMessage6.class, (com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2)(DEFAULT_INSTANCE = new TextMessage6()));
    }
    
    /**
     * Both strings start empty rather than null, and score stays at 0.0f.
     */
    public TextMessage6() {
        this.firstText = "";
        this.secondText = "";
    }
    
    @Override
    public final Object l(final int n, final Object o, final Object o2) {
        // Cases are keyed by n minus 1, so n=4 reaches case 3 and gives a fresh message, while n=2
        // or any n above 6 falls to default and gives null.
        switch (n - 1) {
            default: {
                return null;
            }
            case 3: {
                return new TextMessage6();
            }
            case 2: {
                final Object[] objects = { "", "", "" };
                final String info = "";
                return com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.e((com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2)TextMessage6.DEFAULT_INSTANCE, info, objects);
            }
            case 4: {
                return new ImageProtoBuilder(null);
            }
            case 5: {
                return TextMessage6.DEFAULT_INSTANCE;
            }
            case 0: {
                // For n=1 the reply is always 1, whatever the fields hold.
                return (byte)1;
            }
        }
    }
    
    public static TextMessage6 getDefaultInstance() {
        return TextMessage6.DEFAULT_INSTANCE;
    }
}
