/*
 * Defines a message type with two int fields and a shared default instance created at class load;
 * l returns the object matching an integer code.
 */
package ocr.proto;

public final class ImageSize extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2 implements TextElement {
    public static final ImageSize DEFAULT_INSTANCE;
    public int zbd;
    public int zbe;

    static {
        ImageSize instance = new ImageSize();
        DEFAULT_INSTANCE = instance;
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.h(ImageSize.class, instance);
    }

    public static ImageSize getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2
    public final Object l(int i, Object obj, Object obj2) {
        // After subtracting one: l(1) gives byte 1, l(3) the t_2.e result for a two-entry array,
        // l(4) a new ImageSize, l(5) an ImageSizeBuilder, l(6) DEFAULT_INSTANCE, and any other
        // code null.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 != 2) {
            if (i2 == 3) {
                return new ImageSize();
            }
            if (i2 != 4) {
                return i2 != 5 ? null : DEFAULT_INSTANCE;
            }
            return new ImageSizeBuilder(null);
        }
        Object[] objArr = {"", ""};
        return com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.e(DEFAULT_INSTANCE, "", objArr);
    }
}
