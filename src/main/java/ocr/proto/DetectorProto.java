/*
 * Message type with a bit field, a flag, two int fields and a polygon list. Unlike the plain
 * messages, it keeps an initialization byte that l reads and writes. Its default instance is
 * handed to t_2.h when the class initializes.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class DetectorProto extends t_2 implements TextElement {
    public static final DetectorProto DEFAULT_INSTANCE;
    public int bitField0_;
    public boolean enabled_;
    public int grade_;
    public int languageHint_;
    public byte memoizedIsInitialized;
    public ProtoList paragraphPolygon_;

    public DetectorProto() {
        // The value 2 differs from the 0 and 1 that the default branch stores, so case 0 reports 2
        // until that branch runs.
        this.memoizedIsInitialized = (byte) 2;
        this.paragraphPolygon_ = t_2.x();
    }

    public static DetectorProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Called by the protobuf runtime; the cases are its method codes minus one.
    @Override
    public final Object l(int methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke - 1) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 2:
                return t_2.e(DEFAULT_INSTANCE, "", new Object[]{"", "", "", TextPolygon.class, "", ""});
            case 3:
                return new DetectorProto();
            case 4:
                return new ModelBuilderB(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Codes without a case, 1 among them, store 1 when arg0 is non-null and 0 when it
                // is null, then return null.
                this.memoizedIsInitialized = arg0 == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    static {
        DetectorProto defaultInstance = new DetectorProto();
        DEFAULT_INSTANCE = defaultInstance;
        t_2.h(DetectorProto.class, defaultInstance);
    }
}
