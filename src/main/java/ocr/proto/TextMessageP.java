/*
 * Holds a TextSettings2 point, two doubles and an int bits, in which setPoint raises bit 0x1 when
 * it assigns point. newBuilder casts the default instance's p() result to DocumentBuilder. The l
 * method dispatches on n minus 1 to create a message or a builder, return the default or call
 * t_2.e.
 */
package ocr.proto;

public final class TextMessageP extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2 implements TextElement {
    public static final TextMessageP DEFAULT_INSTANCE;
    public TextSettings2 point;
    public double latitude;
    public double longitude;
    public int bits;

    public static void setPoint(final TextMessageP textMessageP, final TextSettings2 point) {
        // getClass() on a null point throws NullPointerException before either field changes, so a
        // failed call leaves the message as it was.
        point.getClass();
        textMessageP.point = point;
        final int bits = textMessageP.bits;
        // The OR keeps the other bits: bits of 0x2 becomes 0x3, and calling again leaves it at
        // 0x3.
        textMessageP.bits = (bits | 0x1);
    }

    /**
     * Every call goes through the same shared default instance, and the result must be a
     * DocumentBuilder for the cast to pass.
     */
    public static DocumentBuilder newBuilder() {
        return (DocumentBuilder) TextMessageP.DEFAULT_INSTANCE.p();
    }

    public static TextMessageP getDefaultInstance() {
        return TextMessageP.DEFAULT_INSTANCE;
    }

    @Override
    public final Object l(final int n, Object o, final Object o2) {
        switch (n - 1) {
            default: {
                return null;
            }
            case 4: {
                return new DocumentBuilder(null);
            }
            case 5: {
                return TextMessageP.DEFAULT_INSTANCE;
            }
            case 3: {
                return new TextMessageP();
            }
            case 2: {
                o = new Object[] { "", "", "", "" };
                return com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.e((com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2) TextMessageP.DEFAULT_INSTANCE, "", (Object[]) o);
            }
            case 0: {
                return (byte) 1;
            }
        }
    }

    static {
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.h((Class) TextMessageP.class, (com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2) (DEFAULT_INSTANCE = new TextMessageP()));
    }
}
