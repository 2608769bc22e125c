/*
 * Message on t_2 with a BoundingBox4, a ModelListProto5 and six floats. Unlike the plainer message
 * classes here, its l keeps a byte in memoizedIsInitialized: case 0 returns it and the default
 * branch overwrites it.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbtc;

public final  class TextPolygon extends
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2 implements
        TextElement {

    public BoundingBox4 boundingBox;

    public ModelListProto5 cornerPoints;

    public float rotation;

    public float left;

    public float top;

    public float right;

    public float bottom;

    public float score;

    public static final TextPolygon DEFAULT_INSTANCE = new TextPolygon();

    // Dispatches on the operation index passed in by the base class.
    @Override
    public final Object l(int i, Object obj, Object obj2) {
        switch (i - 1) {
            case 0:
                return memoizedIsInitialized;
            case 2:
                return com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.e(DEFAULT_INSTANCE, "",
                        new Object[]{"", "", "", "", "", "", "", "", "", "", ""});
            case 3:
                return new TextPolygon();
            case 4:
                return new ProtoBuilder5(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Reached by i = 2 and by any index outside 1 to 6: for example l(2, null, null)
                // stores 0, and a later l(1, null, null) returns that 0 instead of 2.
                this.memoizedIsInitialized = (byte) (obj == null ? 0 : 1);
                return null;
        }
    }

    public static TextPolygon getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }


    static {
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.h(TextPolygon.class, DEFAULT_INSTANCE);
    }

    public TextPolygon() {
    }

    public int bitField;
    /**
     * Holds 2 until l's default branch first runs, then 0 or 1 depending on whether obj was null.
     */
    public byte memoizedIsInitialized = 2;
    public zbtc unknownFields;
    /**
     * The chained assignment sets both unknownFields and this field to zbtc.zbb on each new
     * instance.
     */
    public zbtc unknownFieldsCopy = unknownFields = zbtc.zbb;

}
