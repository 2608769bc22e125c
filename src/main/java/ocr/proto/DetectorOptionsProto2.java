/*
 * Options record with four int sizes, five float tuning values and two boolean switches, all
 * public. The constructor fills in nonzero defaults, and the default instance built when the class
 * is initialized and passed to h comes from that constructor, so it carries them too. l resolves
 * numeric codes to the twelve-entry t_2.e table, a new record, a DetectorOptionsBuilder or the
 * default.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class DetectorOptionsProto2 extends t_2 implements TextElement {
    public static final DetectorOptionsProto2 DEFAULT_INSTANCE;
    public int bitField0_;
    public int maxCount_;
    public int minSize_;
    public int stepSize_;
    public int windowSize_;
    public float overlap_;
    public float minOverlap_;
    public float scale_;
    public float threshold_;
    public float ratio_;
    public boolean enabled_;
    public boolean debug_;

    static {
        DetectorOptionsProto2 detectorOptionsProto2 = new DetectorOptionsProto2();
        DEFAULT_INSTANCE = detectorOptionsProto2;
        h(DetectorOptionsProto2.class, detectorOptionsProto2);
    }

    /**
     * Fields not set here stay at Java defaults: bitField0_ is 0 and enabled_ and debug_ are
     * false.
     */
    public DetectorOptionsProto2() {
        this.threshold_ = 0.05f;
        this.ratio_ = 0.5f;
        this.maxCount_ = 10;
        this.minSize_ = 200;
        this.scale_ = 0.8f;
        this.windowSize_ = 4;
        this.stepSize_ = 10;
        this.overlap_ = 0.2f;
        this.minOverlap_ = 0.1f;
    }

    public static DetectorOptionsProto2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2
    public final Object l(int i, Object obj, Object obj2) {
        // Example: l(6, null, null) yields i2 == 5 and returns the shared default instance.
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 != 2) {
                if (i2 != 3) {
                    if (i2 != 4) {
                        if (i2 != 5) {
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new DetectorOptionsBuilder(null);
                }
                return new DetectorOptionsProto2();
            }
            return t_2.e(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", "", "", "", "", ""});
        }
        return (byte) 1;
    }
}
