/*
 * Message carrying fourteen image settings, mostly booleans plus a float gamma and an int quality,
 * and two sub-messages, ColorProto and DetectionThresholds. All of them start at zero, false or
 * null except normalize. The l method hands out a new instance for code 4, an ImageOptionsBuilder
 * for code 5, the shared default for code 6 and byte 1 for code 1. For code 3 it returns the t_2.e
 * result over the default and a placeholder array.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class ImageOptionsProto extends t_2
        implements TextElement {
    public static final ImageOptionsProto DEFAULT_INSTANCE = new ImageOptionsProto();

    public int bitField0;
    public boolean grayscale;
    public boolean invert;
    public boolean enabled;
    /**
     * Starts true, so DEFAULT_INSTANCE and each new instance report normalize on.
     */
    public boolean normalize = true;
    public boolean sharpen;
    public boolean denoise;
    public boolean smooth;
    public float gamma;
    public boolean flipX;
    public boolean flipY;
    public boolean autoRotate;
    public boolean preview;
    public int quality;
    public boolean debug;
    public ColorProto color;
    public DetectionThresholds thresholds;

    public static ImageOptionsProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        t_2.h(ImageOptionsProto.class, DEFAULT_INSTANCE);
    }

    // Dispatches the message runtime's operations by method code.
    @Override
    public final Object l(int method, Object input, Object extra) {
        switch (method) {
            case 1 -> {
                return (byte) 1;
            }
            case 3 -> {
                // Seventeen entries, matching the seventeen declared instance fields when
                // bitField0 is counted.
                Object[] objects = new Object[]{
                        "", "",
                        "", "", "",
                        "", "", "", "",
                        "", "", "", "",
                        "", "", "", ""};
                return t_2.e(ImageOptionsProto.DEFAULT_INSTANCE,
                        "", objects);
            }
            case 4 -> {
                return new ImageOptionsProto();
            }
            case 5 -> {
                return new ImageOptionsBuilder(null);
            }
            case 6 -> {
                return ImageOptionsProto.DEFAULT_INSTANCE;
            }
            default -> {
                return null;
            }
        }
    }
}
