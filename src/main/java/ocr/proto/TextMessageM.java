/*
 * Holds a label, which starts empty, and an enabled flag, which starts false. The static block
 * registers the default instance with t_2.h. The l method answers each n with a new message, a
 * FeatureBuilder, the default, a t_2.e call over a two-entry array or 1.
 */
package ocr.proto;

public final class TextMessageM extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2 implements TextElement {
    public static final TextMessageM DEFAULT_INSTANCE;
    public String label = "";
    public boolean enabled;

    public static TextMessageM getDefaultInstance() {
        return TextMessageM.DEFAULT_INSTANCE;
    }

    @Override
    public final Object l(final int n, Object o, final Object o2) {
        // n=3 lands on case 2, and any n outside 1 and 3 to 6 returns null without touching any
        // state.
        switch (n - 1) {
            default: {
                return null;
            }
            case 4: {
                return new FeatureBuilder(null);
            }
            case 5: {
                return TextMessageM.DEFAULT_INSTANCE;
            }
            case 3: {
                return new TextMessageM();
            }
            case 2: {
                o = new Object[] { "", "" };
                return com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.e((com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2) TextMessageM.DEFAULT_INSTANCE, "", (Object[]) o);
            }
            case 0: {
                return (byte) 1;
            }
        }
    }

    static {
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.h((Class) TextMessageM.class, (com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2) (DEFAULT_INSTANCE = new TextMessageM()));
    }
}
