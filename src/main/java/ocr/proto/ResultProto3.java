/*
 * Message-style class extending t_2 that holds a ResultBox, a status, a confidence and a stored
 * initialization byte, with one shared default instance built in the static block. Unlike plain
 * flag-free messages, its l(int, Object, Object) reads and writes that byte for selectors 1 and 2.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class ResultProto3 extends t_2 implements TextElement {
    public static final ResultProto3 DEFAULT_INSTANCE;
    public int bitField0_;
    public ResultBox resultBox_;
    /**
     * It starts at 2, so case 0 returns 2 until a selector-2 call stores 0 or 1.
     */
    public byte memoizedIsInitialized = 2;
    public int status_ = 2;
    public float confidence_ = 0.0f;

    static {
        ResultProto3 resultProto3 = new ResultProto3();
        DEFAULT_INSTANCE = resultProto3;
        t_2.h(ResultProto3.class, resultProto3);
    }

    @Override // com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2
    public final Object l(int method, Object arg0, Object arg1) {
        switch (method - 1) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 1:
            default:
                // The default branch also lands here. l(7, null, null) sets the byte to 0, and
                // l(2, x, null) with a non-null x sets it to 1.
                this.memoizedIsInitialized = arg0 == null ? (byte) 0 : (byte) 1;
                return null;
            case 2:
                return t_2.e(DEFAULT_INSTANCE, "", new Object[]{"", "", ZeroToFourCodeCheck.instance, "", ""});
            case 3:
                return new ResultProto3();
            case 4:
                return new ConfigBuilder2(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public static ResultProto3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
