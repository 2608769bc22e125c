/*
 * Holds a float, a TextOptionsMessage, four ints and a byte flag starting at 2. Its l method maps
 * code 1 to that flag, 3 to t_2.e's result over seven entries, 4 to a new instance, 5 to a new
 * TextModelOptionsBuilder, 6 to the shared default, and any other code to an update of the flag.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class SegmentationMessage extends t_2 implements TextElement {
    public static final SegmentationMessage DEFAULT_INSTANCE;
    /**
     * Reads back as 2 through code 1 until the fallback branch rewrites it to 0 or 1.
     */
    public byte memoizedIsInitialized = 2;
    public int bitField0_;
    public float ratio_;
    /**
     * Starts null on each new instance, the default included.
     */
    public TextOptionsMessage region_;
    public int left_;
    public int top_;
    public int right_;
    public int bottom_;

    public SegmentationMessage() {
    }

    public static SegmentationMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        SegmentationMessage segmentationMessage = new SegmentationMessage();
        DEFAULT_INSTANCE = segmentationMessage;
        t_2.h(SegmentationMessage.class, segmentationMessage);
    }

    @Override
    public final Object l(int method, Object arg0, Object arg1) {
        int op = method - 1;
        if (op != 0) {
            if (op != 2) {
                if (op != 3) {
                    if (op != 4) {
                        if (op != 5) {
                            // Example: l(7, null, null) stores 0 and l(2, x, null) with a non-null
                            // x stores 1; either way l returns null.
                            this.memoizedIsInitialized = arg0 == null ? (byte)0 : (byte)1;
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new TextModelOptionsBuilder(null);
                }
                return new SegmentationMessage();
            }
            arg0 = new Object[]{"", "", "", "", "", "", ""};
            return t_2.e(DEFAULT_INSTANCE, "", (Object[])arg0);
        }
        return this.memoizedIsInitialized;
    }
}
