/*
 * Message with a boolean, a float and four ints. threshold defaults to 40.0, minScore to -100 and
 * maxScore to 100, while enabled, minCount and maxCount start at false or zero. The static block
 * creates and registers one default instance, and l maps kind codes to instances, a
 * MessageBuilderX7 builder and a six-entry field array.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class DetectorOptions5 extends t_2 implements TextElement {
    public static final DetectorOptions5 DEFAULT_INSTANCE;
    public boolean enabled_;
    /**
     * Field initializers run for every new instance, including DEFAULT_INSTANCE, so the default
     * instance also carries these non-zero values.
     */
    public float threshold_ = 40.0f;
    public int minScore_ = -100;
    public int maxScore_ = 100;
    public int minCount_;
    public int maxCount_;

    public DetectorOptions5() {
    }

    static {
        DetectorOptions5 detectorOptions = new DetectorOptions5();
        DEFAULT_INSTANCE = detectorOptions;
        t_2.h(DetectorOptions5.class, detectorOptions);
    }

    @Override
    public final Object l(int i, Object obj, Object obj2) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objArr = {"", "", "", "", "", ""};
                return t_2.e(DEFAULT_INSTANCE, "", objArr);
            case 3:
                return new DetectorOptions5();
            case 4:
                return new MessageBuilderX7(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public static DetectorOptions5 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
