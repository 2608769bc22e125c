/*
 * Message type with a box, a pose, a bounds value named language and a validity flag, registered
 * through t_2.h with its shared default. Unlike the other messages here, it keeps a per-instance
 * byte memo that l both reports and updates.
 */
package app.text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

import ocr.proto.BoxMessage;
import ocr.proto.ImageBoundsMessage;
import ocr.proto.TextElement;

public final class ResultDetails extends t_2<ResultDetails, WordResultBuilder> implements TextElement {
    public static final ResultDetails DEFAULT_INSTANCE = new ResultDetails();
    public int bitField0_;
    public BoxMessage box;
    public ProtoMessageE pose;
    public ImageBoundsMessage language;
    public boolean isValid;
    /**
     * The value 2 means not yet decided, and l later stores 0 or 1 here.
     */
    public byte memoizedIsInitialized = 2;

    static {
        t_2.h(ResultDetails.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object l(int i, Object obj, Object obj2) {
        int i2 = i - 1;
        if (i2 == 0) {
            // For i=1 this returns the stored memo instead of a fixed 1, so a fresh instance
            // reports 2.
            return Byte.valueOf(this.memoizedIsInitialized);
        }
        if (i2 == 2) {
            return t_2.e(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
        }
        if (i2 == 3) {
            return new ResultDetails();
        }
        if (i2 == 4) {
            return new WordResultBuilder(null);
        }
        if (i2 != 5) {
            // This branch is reached for i=2 and for any code outside 1 to 6. A null obj records
            // 0, anything else records 1, and the method returns null, so l(2, null, null) makes a
            // later l(1, ...) return 0.
            this.memoizedIsInitialized = obj == null ? (byte) 0 : 1;
            return null;
        }
        return DEFAULT_INSTANCE;
    }

    public static ResultDetails getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
