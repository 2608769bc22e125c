/*
 * Declares a message type whose one field, sizes, is a repeated list started from the base class's
 * x(). A default instance is created and registered through h once, at class initialization.
 */
package ocr.proto;

public final class ImageSizeMessage extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2 implements TextElement {
    public static final ImageSizeMessage DEFAULT_INSTANCE;
    public RepeatedMessages sizes = com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.x();

    static {
        ImageSizeMessage imageSizeMessage = new ImageSizeMessage();
        DEFAULT_INSTANCE = imageSizeMessage;
        h(ImageSizeMessage.class, imageSizeMessage);
    }

    // Dispatches on the requested operation code
    @Override
    public final Object l(int operation, Object argument, Object extra) {
        // Operation numbers shift down by one. Operation 4 yields a new ImageSizeMessage, 5 a new
        // MessageBuilderE, 6 the shared default and 1 the byte 1.
        int code = operation - 1;
        if (code == 0) {
            return (byte) 1;
        }
        if (code == 2) {
            // ImageSizeValue.class is the only class entry in the array handed to e.
            Object[] objects = {"", ImageSizeValue.class};
            return com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.e(DEFAULT_INSTANCE, "", objects);
        }
        if (code == 3) {
            return new ImageSizeMessage();
        }
        if (code == 4) {
            return new MessageBuilderE(null);
        }
        if (code != 5) {
            return null;
        }
        return DEFAULT_INSTANCE;
    }

    public static ImageSizeMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
