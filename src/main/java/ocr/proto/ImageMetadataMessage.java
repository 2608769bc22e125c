/*
 * Holds image-related values (ints for flags, size and rotation, several booleans, a timestamp,
 * three strings and a nested BooleanPairProto), with one shared default instance registered
 * through t_2.h when the class loads. Its l method answers by selector with a constant byte 1,
 * null, t_2.e output for the default instance, a new empty message, a new ImageMetadataBuilder or
 * the default instance.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class ImageMetadataMessage extends t_2 implements TextElement {
    public static final ImageMetadataMessage DEFAULT_INSTANCE;
    public int flags_;
    public int height_;
    public int width_;
    public BooleanPairProto size_;
    public boolean isRotated_;
    public int rotation_;
    public boolean isSquare_;
    public boolean hasTransparency_;
    public boolean hasText_;
    public long timestamp_;
    /**
     * The three strings start empty rather than null, so reading them on a fresh instance never
     * yields null.
     */
    public String language_ = "";
    public String bundleId_ = "";
    public String label_ = "";

    static {
        ImageMetadataMessage imageMetadataMessage = new ImageMetadataMessage();
        DEFAULT_INSTANCE = imageMetadataMessage;
        t_2.h(ImageMetadataMessage.class, imageMetadataMessage);
    }

    public static ImageMetadataMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2
    public final Object l(int i, Object arg0, Object arg1) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                // Besides strings, the array passes the shared ZeroToThreeFilterAlt and
                // ValueCheckerImpl2 instances to t_2.e.
                return t_2.e(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", ZeroToThreeFilterAlt.INSTANCE, "", "", "", "", ValueCheckerImpl2.INSTANCE, "", "", "", ""});
            case 3:
                return new ImageMetadataMessage();
            case 4:
                return new ImageMetadataBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
