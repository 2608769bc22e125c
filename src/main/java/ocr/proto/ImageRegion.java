/*
 * Holds two long fields and one int field as a message on the t_2 base class, which calls back
 * into l with an operation index. One DEFAULT_INSTANCE is built during class initialization and
 * handed to t_2.h right after, so it already exists before that call.
 */
package ocr.proto;

public  final class ImageRegion extends
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2 implements
        TextElement {

    public long timestampMicros;

    public long durationMicros;

    public int width;

    public static final ImageRegion DEFAULT_INSTANCE = new ImageRegion();

    // Dispatches on the operation index passed in by the base class.
    @Override
    public final Object l(int i, Object obj, Object obj2) {
        // i is shifted down by one: i = 4 reaches case 3 and returns a new ImageRegion, while i =
        // 2 reaches the break and yields null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                break;
            case 2:
                return com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.e(DEFAULT_INSTANCE, "",
                        new Object[]{"", "", "", ""});
            case 3:
                return new ImageRegion();
            case 4:
                return new ProtoBuilder4(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
        return null;
    }

    public static ImageRegion getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.h(ImageRegion.class, DEFAULT_INSTANCE);
    }

    public ImageRegion() {
    }

    public int bitField;
}
