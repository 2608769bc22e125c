/*
 * Message-style class extending t_2 with one shared default instance, built in the static block
 * and passed with its class to t_2.h. The l(int, Object, Object) method picks a result by
 * selector, including fresh instances, a ModelBuilder and that default. Its public fields start at
 * Java defaults except defaultTimeout_.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class DetectorOptionsProto extends t_2 implements TextElement {
    public static final DetectorOptionsProto DEFAULT_INSTANCE;
    public int bitField0_;
    public float timeoutMillis_;
    public float maxWidth_;
    public float maxHeight_;
    /**
     * Every instance, the default one included, starts with 15000 here, while the other numeric
     * fields start at zero.
     */
    public int defaultTimeout_ = 15000;
    public int minConfidence_;
    public float scoreThreshold_;

    static {
        DetectorOptionsProto detectorOptionsProto = new DetectorOptionsProto();
        DEFAULT_INSTANCE = detectorOptionsProto;
        t_2.h(DetectorOptionsProto.class, detectorOptionsProto);
    }

    @Override // com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2
    public final Object l(int method, Object arg0, Object arg1) {
        // Subtracting 1 makes selector 1 reach case 0 and selector 6 reach case 5; selector 2 and
        // any value outside 1 to 6 return null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return t_2.e(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", HttpRetryableCodes.instance, "", ValidLevelFilterA.INSTANCE, ""});
            case 3:
                return new DetectorOptionsProto();
            case 4:
                return new ModelBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    /**
     * Always the same object, so a write to its public fields is seen by every caller.
     */
    public static DetectorOptionsProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
