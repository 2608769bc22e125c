/*
 * Message type with three int fields and a line_ list. Its default instance is created when the
 * class initializes and is passed to t_2.h. The l method answers runtime requests with new
 * instances, ProtoBuilderStubB builders and the default instance. It also returns t_2.e's result
 * for an array that names FloatPairProto.class, IntPredicateA and ValueCheckerImpl.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class DetectorOptions4 extends t_2 implements TextElement {
    public static final DetectorOptions4 DEFAULT_INSTANCE;
    public int fileExtension_;
    public int groupId_;
    public ProtoList line_;
    public int modelId_;

    public DetectorOptions4() {
        this.line_ = t_2.x();
    }

    public static DetectorOptions4 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Called by the protobuf runtime; the cases are its method codes minus one.
    @Override
    public final Object l(int methodToInvoke, Object arg0, Object arg1) {
        switch (methodToInvoke - 1) {
            case 0:
                // No initialization byte is kept, so case 0 always answers 1.
                return (byte) 1;
            case 1:
                return null;
            case 2:
                // The array is rebuilt on every case 2 call; nothing here caches it.
                Object[] objects = {"", "", FloatPairProto.class, "", IntPredicateA.INSTANCE, "", ValueCheckerImpl.INSTANCE};
                return t_2.e(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new DetectorOptions4();
            case 4:
                return new ProtoBuilderStubB(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        DetectorOptions4 defaultInstance = new DetectorOptions4();
        DEFAULT_INSTANCE = defaultInstance;
        t_2.h(DetectorOptions4.class, defaultInstance);
    }
}
