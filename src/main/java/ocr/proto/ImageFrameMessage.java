/*
 * Declares a message type with seven public fields: two ints, two strings, two booleans and a
 * float. One default instance is created during class initialization and registered with the base
 * class through h. The l override answers numbered requests with a status byte, new objects or
 * that default.
 */
package ocr.proto;

public final class ImageFrameMessage extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2 implements TextElement {
    public static final ImageFrameMessage DEFAULT_INSTANCE;
    public int height;
    public int width;
    public String name = "";
    public boolean isValid;
    public float score;
    public String format = "";
    public boolean isEnabled;

    static {
        ImageFrameMessage imageFrameMessage = new ImageFrameMessage();
        DEFAULT_INSTANCE = imageFrameMessage;
        h(ImageFrameMessage.class, imageFrameMessage);
    }

    // Dispatches on the requested operation code
    @Override
    public final Object l(int operation, Object argument, Object extra) {
        // Request numbers are shifted down by one. Operation 1 gives byte 1, 3 calls e, 4 makes a
        // new instance, 5 makes a MessageBuilderA and 6 returns the default; operation 2 and any
        // other number return null.
        int code = operation - 1;
        if (code == 0) {
            return (byte) 1;
        }
        if (code == 2) {
            Object[] objects = {"", "", "", "", "", "", ""};
            return com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.e(DEFAULT_INSTANCE, "", objects);
        }
        if (code == 3) {
            return new ImageFrameMessage();
        }
        if (code == 4) {
            return new MessageBuilderA(null);
        }
        if (code != 5) {
            return null;
        }
        return DEFAULT_INSTANCE;
    }

    public static ImageFrameMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
