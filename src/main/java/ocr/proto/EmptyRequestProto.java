package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class EmptyRequestProto extends t_2 implements TextElement {
    public static final EmptyRequestProto DEFAULT_INSTANCE;

    static {
        EmptyRequestProto emptyRequestProto = new EmptyRequestProto();
        DEFAULT_INSTANCE = emptyRequestProto;
        t_2.h(EmptyRequestProto.class, emptyRequestProto);
    }

    @Override // com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2
    public final Object l(int method, Object arg0, Object arg1) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return t_2.e(DEFAULT_INSTANCE, "\u0000\u0000", null);
            case 3:
                return new EmptyRequestProto();
            case 4:
                return new TextBlockBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public static EmptyRequestProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
