/*
 * Message on MutableFieldHolder with an error code, a message, an untyped detail and three ints;
 * the constructor leaves only message non-null. Its l stores a byte in memoizedIsInitialized: case
 * 0 returns it and the default branch replaces it.
 */
package ocr.proto;

public  final class TextResult2 extends
        MutableFieldHolder {

    public int errorCode;

    public String message;

    public static final TextResult2 DEFAULT_INSTANCE = new TextResult2();

    // Dispatches on the operation index passed in by the base class.
    @Override
    public final Object l(int i, Object obj, Object obj2) {
        switch (i - 1) {
            case 0:
                return memoizedIsInitialized;
            case 2:
                return com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.e(DEFAULT_INSTANCE, "",
                        new Object[]{"", "", "", "", "", "", ""});
            case 3:
                return new TextResult2();
            case 4:
                return new ImageRequest2(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Any i other than 1, 3, 4, 5 or 6 lands here; a non-null obj stores 1 and a null
                // one stores 0.
                this.memoizedIsInitialized = (byte) (obj == null ? 0 : 1);
                return null;
        }
    }

    public static TextResult2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.h(TextResult2.class, DEFAULT_INSTANCE);
    }

    public TextResult2() {
        this.message = "";
    }

    public Object detail;

    public int width;

    public int height;

    public int rotation;
    /**
     * The starting 2 differs from both values the default branch of l writes.
     */
    public byte memoizedIsInitialized = 2;
    public int bitField;

}
