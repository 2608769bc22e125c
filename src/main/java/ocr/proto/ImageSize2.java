/*
 * Message type with flags, a float scale and a ConfigHolder origin; one default instance is
 * created in the static block and passed with the class to t_2.h.
 */
package ocr.proto;

public final class ImageSize2 extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2 implements TextElement {
    public static final ImageSize2 DEFAULT_INSTANCE;
    /**
     * Holds 2 until l records 0 or 1.
     */
    public byte memoizedIsInitialized = 2;
    public int flags;
    public float scale;
    public ConfigHolder origin;

    static {
        ImageSize2 imageSize2 = new ImageSize2();
        DEFAULT_INSTANCE = imageSize2;
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.h(ImageSize2.class, imageSize2);
    }

    public ImageSize2() {
    }

    /**
     * Takes methodToInvoke minus one: 0 reads the cached byte, 2 returns the t_2.e result, 3 a new
     * object, 4 a LiteServiceJ, 5 the default; any other value caches 1 for a non-null arg0, 0
     * otherwise, and returns null.
     */
    @Override
    public final Object l(int methodToInvoke, Object arg0, Object arg1) {
        int op = methodToInvoke - 1;
        if (op == 0) {
            return Byte.valueOf(this.memoizedIsInitialized);
        }
        if (op != 2) {
            if (op != 3) {
                if (op == 4) {
                    return new LiteServiceJ(null);
                }
                if (op == 5) {
                    return DEFAULT_INSTANCE;
                }
                this.memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                return null;
            }
            return new ImageSize2();
        }
        return com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.e(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
    }

    public static ImageSize2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
