/*
 * Message type with flags, text, confidence and language fields and one default instance built at
 * class load and passed with the class to h. l answers code 1 with a constant 1, code 3 with a
 * field table from e, code 4 with a new instance, code 5 with a ConfigProtoC and code 6 with the
 * default instance.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class ConfidenceProto3 extends t_2 implements TextElement {
    public static final ConfidenceProto3 DEFAULT_INSTANCE;
    public int flags;
    /**
     * Both string fields start non-null in new instances and in the default one; confidence starts
     * at 0.
     */
    public String text = "";
    public float confidence;
    public String language = "";

    // method - 1: 0 init state, 2 field table, 3 new message, 4 new builder, 5 default instance
    @Override
    public final Object l(int method, Object first, Object second) {
        switch (method - 1) {
            case 0: return (byte) 1;
            case 2:
                return e(DEFAULT_INSTANCE, "", new Object[] { "", "", "", "" });
            case 3:
                return new ConfidenceProto3();
            case 4:
                return new ConfigProtoC(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
        // Code 2 and any code outside 1 to 6 end here with null.
        return null;
    }

    public static ConfidenceProto3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        DEFAULT_INSTANCE = new ConfidenceProto3();
        h(ConfidenceProto3.class, DEFAULT_INSTANCE);
    }
}
