/*
 * Defines a message with a TextSymbol timing, a count and two doubles named for start and end
 * times, plus one DEFAULT_INSTANCE created in the static block and given with the class to t_2.h.
 * Its l method creates instances and TextOptionsBuilder2 objects and returns the default.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class LatencyInfo extends t_2 implements TextElement {
    public static final LatencyInfo DEFAULT_INSTANCE;
    public TextSymbol timing;
    public int count_;
    public double startTime;
    public double endTime;

    static {
        LatencyInfo latencyInfo = new LatencyInfo();
        DEFAULT_INSTANCE = latencyInfo;
        t_2.h(LatencyInfo.class, latencyInfo);
    }

    @Override
    public final Object l(int dynamicMethodKind, Object firstArgument, Object secondArgument) {
        // Kind 4 maps to case 3 and returns a new LatencyInfo, kind 1 returns byte 1, kind 3
        // returns the t_2.e result; kind 2 and other values return null.
        switch (dynamicMethodKind - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] elements = new Object[]{"", "", "",
                        ""};
                return t_2.e(DEFAULT_INSTANCE,
                        "",
                        elements);
            case 3:
                return new LatencyInfo();
            case 4:
                return new TextOptionsBuilder2(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static LatencyInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
