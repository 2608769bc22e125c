/*
 * Holds a flags int, two int and three double fields, and a cached status byte. It registers its
 * shared default instance with t_2 when the class loads, and answers the base class's requests
 * through l.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class BoundingBox extends MutableFieldHolder {
    public static final BoundingBox DEFAULT_INSTANCE = new BoundingBox();
    public int flags_;
    public double score;
    public int x;
    public int y;
    public double width;
    public double height;
    /**
     * Starts at 2, a value l never writes; the default branch of l replaces it with 0 or 1, and
     * case 0 returns whatever is stored.
     */
    public byte memoizedIsInitialized = 2;

    static {
        t_2.h(BoundingBox.class, DEFAULT_INSTANCE);
    }

    public static BoundingBox getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Hook called by the base class, keyed by operation index.
    @Override
    public final Object l(int i, Object obj, Object obj2) {
        // Subtracting one maps i=1 to case 0, 3 to 2, 4 to 3, 5 to 4 and 6 to 5; i=2 and every
        // other value reach default.
        switch (i - 1) {
            case 0:
                return memoizedIsInitialized;
            case 2:
                return t_2.e(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", ""});
            case 3:
                return new BoundingBox();
            case 4:
                return new BoundingBoxBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Stores 1 when obj is non-null and 0 when it is null, then returns null.
                this.memoizedIsInitialized = obj == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }
}
