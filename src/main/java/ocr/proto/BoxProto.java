/*
 * Describes one message type with numeric box fields, a rotation switch, flags and a text string
 * that starts empty, plus a default instance built when the class loads. Its l method answers
 * numbered operations with the memoized initialization byte, a field table, a fresh instance, a
 * new SegmentOptions or the default instance.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class BoxProto extends t_2 implements TextElement {
    public static final BoxProto DEFAULT_INSTANCE = new BoxProto();
    public double angle_;
    public double confidence_;
    public int flags_;
    public boolean rotated_;
    public String text_ = "";
    public double width_;
    /**
     * Holds 2 until the default branch of l first stores 0 for a null input or 1 otherwise.
     */
    public byte memoizedIsInitialized = 2;
    public double x_;
    public double y_;

    static {
        t_2.h(BoxProto.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object l(int i, Object input, Object extra) {
        // Operation codes are shifted down by one, so l(4, ...) lands in case 3 and returns a new
        // BoxProto, while a code with no case, such as 2, reaches the default branch.
        switch (i - 1) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 2:
                Object[] fieldInfo = {"", "", "", "", "", "", "", ""};
                return t_2.e(DEFAULT_INSTANCE, "", fieldInfo);
            case 3:
                return new BoxProto();
            case 4:
                return new SegmentOptions(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Any other operation records whether the message is initialized.
                if (input == null) {
                    byte uninitialized = 0;
                    this.memoizedIsInitialized = uninitialized;
                    return null;
                }
                byte initialized = 1;
                this.memoizedIsInitialized = initialized;
                return null;
        }
    }

    public static BoxProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
