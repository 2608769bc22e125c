/*
 * Message type with two long and two int fields. Its default instance is created at class
 * initialization and passed to t_2.h. The l method hands out new instances, RecognizerBuilderC
 * builders and that default instance, or t_2.e's result for a four-entry array.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class TimingProto extends t_2 implements TextElement {
    public static final TimingProto DEFAULT_INSTANCE;
    public long endTime_;
    public int height_;
    public long startTime_;
    public int width_;

    public static TimingProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Called by the protobuf runtime; the cases are its method codes minus one.
    @Override
    public final Object l(int methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke - 1) {
            case 0:
                // Without a stored initialization byte, case 0 always answers 1, and case 1
                // returns null without storing anything.
                return (byte) 1;
            case 1:
                return null;
            case 2:
                Object[] objects = {"", "", "", ""};
                return t_2.e(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new TimingProto();
            case 4:
                return new RecognizerBuilderC(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        TimingProto defaultInstance = new TimingProto();
        DEFAULT_INSTANCE = defaultInstance;
        t_2.h(TimingProto.class, defaultInstance);
    }
}
