/*
 * Holds a string label and three long fields, with one default instance built at class load. Its l
 * method maps code 1 to the byte 1, 3 to t_2.e's result over five entries, 4 to a new instance, 5
 * to a new CharOptions, 6 to the default, and anything else to null.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class TimingMessage extends t_2 implements TextElement {
    public static final TimingMessage DEFAULT_INSTANCE;
    public int bitField0_;
    public String label_ = "";
    /**
     * The three longs start at 0 and are not derived from one another anywhere in this class.
     */
    public long startTime_;
    public long endTime_;
    public long duration_;

    public TimingMessage() {
    }

    public static TimingMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        TimingMessage timingMessage = new TimingMessage();
        DEFAULT_INSTANCE = timingMessage;
        t_2.h(TimingMessage.class, timingMessage);
    }

    @Override
    public final Object l(int method, Object arg0, Object arg1) {
        // Example: l(5, ...) gives op 4 and a new CharOptions built with a null argument.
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
                    return new CharOptions(null);
                }
                return new TimingMessage();
            }
            arg0 = new Object[]{"", "", "", "", ""};
            return t_2.e(DEFAULT_INSTANCE, "", (Object[])arg0);
        }
        return (byte)1;
    }
}
