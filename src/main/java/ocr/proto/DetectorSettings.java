/*
 * Message type carrying an enabled switch, flags, width, height and a minimum confidence that
 * starts at 0.8, with one shared default instance built in the static block and passed with the
 * class to t_2.h.
 */
package ocr.proto;

public final class DetectorSettings extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2 implements TextElement {
    public static final DetectorSettings DEFAULT_INSTANCE;
    public boolean enabled;
    public int flags;
    public int height;
    public int width;
    public float minConfidence = 0.8f;

    static {
        DetectorSettings detectorSettings = new DetectorSettings();
        DEFAULT_INSTANCE = detectorSettings;
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.h(DetectorSettings.class, detectorSettings);
    }

    public DetectorSettings() {
    }

    /**
     * Picks by methodToInvoke minus one: 0 gives the byte 1, 2 the t_2.e result, 3 a new instance,
     * 4 a LiteServiceG, 5 the default instance, and any other value null, so methodToInvoke 4
     * yields a fresh DetectorSettings.
     */
    @Override
    public final Object l(int methodToInvoke, Object arg0, Object arg1) {
        int op = methodToInvoke - 1;
        if (op != 0) {
            if (op != 2) {
                if (op != 3) {
                    return op != 4 ? op != 5 ? null : DEFAULT_INSTANCE : new LiteServiceG(null);
                }
                return new DetectorSettings();
            }
            return com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.e(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
        }
        return (byte) 1;
    }

    public static DetectorSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
