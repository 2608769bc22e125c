/*
 * Holds a DetectorOptions4, a float, a boolean and an int, with one default instance built at
 * class load. Its l method maps code 1 to the byte 1, 3 to t_2.e's result, 4 to a new instance, 5
 * to a new ScriptOptions, 6 to the default, and other codes to null.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class TextFeatureMessage extends t_2 implements TextElement {
    public static final TextFeatureMessage DEFAULT_INSTANCE;
    public int bitField0_;
    /**
     * Starts null on every new instance, the default included.
     */
    public DetectorOptions4 rect_;
    public float confidence_;
    public boolean final_;
    public int bits_;

    public TextFeatureMessage() {
    }

    public static TextFeatureMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        TextFeatureMessage textFeatureMessage = new TextFeatureMessage();
        DEFAULT_INSTANCE = textFeatureMessage;
        t_2.h(TextFeatureMessage.class, textFeatureMessage);
    }

    @Override
    public final Object l(int method, Object arg0, Object arg1) {
        int op = method - 1;
        if (op != 0) {
            if (op != 2) {
                if (op != 3) {
                    if (op != 4) {
                        if (op != 5) {
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new ScriptOptions(null);
                }
                return new TextFeatureMessage();
            }
            // ZeroFilter.INSTANCE is the fifth of six entries; the array replaces arg0, so the
            // caller's arg0 is not read here.
            arg0 = new Object[]{"", "", "", "", ZeroFilter.INSTANCE, ""};
            return t_2.e(DEFAULT_INSTANCE, "", (Object[])arg0);
        }
        return (byte)1;
    }
}
