/*
 * Options message with flags, a threshold, a scale, a result limit and a ScaleOptions detector
 * part; a default instance is built once statically and registered with t_2.h.
 */
package ocr.proto;

public final class TextDetectorOptions extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2 implements TextElement {
    public static final TextDetectorOptions DEFAULT_INSTANCE;
    public int flags;
    /**
     * New instances, the default one included, start with threshold 1.0 and scale 0.3, while
     * maxResults starts at 0.
     */
    public double threshold = 1.0d;
    public float scale = 0.3f;
    public int maxResults;
    public ScaleOptions detector;

    static {
        TextDetectorOptions textDetectorOptions = new TextDetectorOptions();
        DEFAULT_INSTANCE = textDetectorOptions;
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.h(TextDetectorOptions.class, textDetectorOptions);
    }

    public TextDetectorOptions() {
    }

    /**
     * Maps methodToInvoke minus one to the byte 1, the t_2.e result, a new object, a LiteServiceC
     * or the default for 0, 2, 3, 4 and 5; other values give null.
     */
    @Override
    public final Object l(int methodToInvoke, Object arg0, Object arg1) {
        int op = methodToInvoke - 1;
        if (op != 0) {
            if (op != 2) {
                if (op != 3) {
                    return op != 4 ? op != 5 ? null : DEFAULT_INSTANCE : new LiteServiceC(null);
                }
                return new TextDetectorOptions();
            }
            return com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.e(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
        }
        return (byte) 1;
    }

    public static TextDetectorOptions getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
