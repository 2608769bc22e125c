/*
 * Holds a float scale_ and an int mask_, with one default instance built at class load. Its l
 * method maps code 1 to the byte 1, 3 to t_2.e's result over three entries, 4 to a new instance, 5
 * to a new ResultOptions, 6 to the default, and other codes to null.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class ScaleSettingsMessage extends t_2 implements TextElement {
    public static final ScaleSettingsMessage DEFAULT_INSTANCE;
    public int bitField0_;
    /**
     * Unlike the int field, scale_ starts at 1.0f rather than 0, and the shared default instance
     * carries that value too.
     */
    public float scale_ = 1.0f;
    public int mask_;

    public ScaleSettingsMessage() {
    }

    public static ScaleSettingsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        ScaleSettingsMessage scaleSettingsMessage = new ScaleSettingsMessage();
        DEFAULT_INSTANCE = scaleSettingsMessage;
        t_2.h(ScaleSettingsMessage.class, scaleSettingsMessage);
    }

    @Override
    public final Object l(int method, Object arg0, Object arg1) {
        // Example: l(6, ...) gives op 5 and returns the very object getDefaultInstance() returns.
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
                    return new ResultOptions(null);
                }
                return new ScaleSettingsMessage();
            }
            arg0 = new Object[]{"", "", ""};
            return t_2.e(DEFAULT_INSTANCE, "", (Object[])arg0);
        }
        return (byte)1;
    }
}
