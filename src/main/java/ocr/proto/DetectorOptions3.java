/*
 * Message holding four int options and a bit field, with option3 and option4 starting at 1 and the
 * other two at 0. A single DEFAULT_INSTANCE is passed to t_2.h at class load. The l method returns
 * a new instance for code 4, a ConfigBuilder for code 5, the default for code 6, byte 1 for code 1
 * and the t_2.e result for code 3.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class DetectorOptions3 extends t_2
        implements TextElement {
    public static final DetectorOptions3 DEFAULT_INSTANCE = new DetectorOptions3();

    public int bitField0;
    public int option1;
    public int option2;
    public int option3 = 1;
    public int option4 = 1;

    public static DetectorOptions3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        t_2.h(DetectorOptions3.class, DEFAULT_INSTANCE);
    }

    // Dispatches the message runtime's operations by method code.
    @Override
    public final Object l(int method, Object input, Object extra) {
        switch (method) {
            case 1 -> {
                return (byte) 1;
            }
            case 3 -> {
                // Five entries, one for each declared instance field.
                Object[] objects = new Object[]{
                        "", "", "", "", ""};
                return t_2.e(DEFAULT_INSTANCE, "",
                        objects);
            }
            case 4 -> {
                return new DetectorOptions3();
            }
            case 5 -> {
                return new ConfigBuilder(null);
            }
            case 6 -> {
                return DEFAULT_INSTANCE;
            }
            default -> {
                return null;
            }
        }
    }
}
