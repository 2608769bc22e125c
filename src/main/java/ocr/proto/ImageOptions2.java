/*
 * Message with a boolean, an int, a float scale that defaults to 0.2, and a repeated extras list
 * that starts from t_2.x(). The field-table array passed to t_2.e ends with
 * RecognizedTextProto.class. For kind code 5, l returns a MessageBuilderXf builder.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class ImageOptions2 extends t_2 implements TextElement {
    public static final ImageOptions2 DEFAULT_INSTANCE;
    public boolean rotated_;
    public int width_;
    /**
     * Because this is an instance initializer, DEFAULT_INSTANCE and every fresh ImageOptions2
     * start with scale 0.2 rather than 0.
     */
    public float scale_ = 0.2f;
    public ProtoList extras_ = t_2.x();

    public ImageOptions2() {
    }

    static {
        ImageOptions2 imageOptions2 = new ImageOptions2();
        DEFAULT_INSTANCE = imageOptions2;
        t_2.h(ImageOptions2.class, imageOptions2);
    }

    @Override
    public final Object l(int i, Object obj, Object obj2) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objArr = {"", "", "", "", RecognizedTextProto.class};
                return t_2.e(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new ImageOptions2();
            case 4:
                return new MessageBuilderXf(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public static ImageOptions2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
