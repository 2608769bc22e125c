/*
 * Declares a message type with two strings, languageTag and modelName, a float scale, and int
 * width and height. A default instance is registered through h at class initialization.
 */
package ocr.proto;

public final class RecognitionOptions extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2 implements TextElement {
    public static final RecognitionOptions DEFAULT_INSTANCE;
    public String languageTag = "";
    public float scale;
    public int width;
    public String modelName = "";
    public int height;

    static {
        RecognitionOptions recognitionOptions = new RecognitionOptions();
        DEFAULT_INSTANCE = recognitionOptions;
        h(RecognitionOptions.class, recognitionOptions);
    }

    // Dispatches on the requested operation code
    @Override
    public final Object l(int operation, Object argument, Object extra) {
        // Operation numbers shift down by one. Operation 1 yields byte 1, 4 a new
        // RecognitionOptions, 5 a new LineProto and 6 the default; operation 2 and unknown numbers
        // yield null.
        int code = operation - 1;
        if (code == 0) {
            return (byte) 1;
        }
        if (code == 2) {
            Object[] objects = {"", "", "", "", ""};
            return com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.e(DEFAULT_INSTANCE, "", objects);
        }
        if (code == 3) {
            return new RecognitionOptions();
        }
        if (code == 4) {
            return new LineProto(null);
        }
        if (code != 5) {
            return null;
        }
        return DEFAULT_INSTANCE;
    }

    public static RecognitionOptions getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
