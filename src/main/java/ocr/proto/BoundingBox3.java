/*
 * Defines a message of four float coordinates and an int index, with a single DEFAULT_INSTANCE
 * created in the static block and handed with the class to t_2.h. Its l method is the factory for
 * new instances, TableOptionsBuilder objects and the shared default.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class BoundingBox3 extends t_2 implements TextElement {
    public static final BoundingBox3 DEFAULT_INSTANCE;
    public float left;
    public int index;
    public float right;
    public float bottom;
    public float top;

    static {
        BoundingBox3 boundingBox3 = new BoundingBox3();
        DEFAULT_INSTANCE = boundingBox3;
        t_2.h(BoundingBox3.class, boundingBox3);
    }

    @Override
    public final Object l(int dynamicMethodKind, Object firstArgument, Object secondArgument) {
        // Kind 1 yields byte 1, kind 3 the t_2.e result for the default and element array, kind 5
        // a builder made with a null argument, kind 6 the default; kind 2 and other values yield
        // null.
        switch (dynamicMethodKind - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] elements = new Object[]{"", "", "", "", ""};
                return t_2.e(DEFAULT_INSTANCE,
                        "",
                        elements);
            case 3:
                return new BoundingBox3();
            case 4:
                return new TableOptionsBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static BoundingBox3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
