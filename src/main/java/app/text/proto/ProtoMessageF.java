/*
 * Message type with one repeated items list that starts as t_2.x(), and whose field table passed
 * to t_2.e names ProtoMessageD.class. l answers request codes that start at 1.
 */
package app.text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

import ocr.proto.TextElement;
import ocr.proto.ProtoList;

public final class ProtoMessageF extends t_2 implements TextElement {
    public static final ProtoMessageF DEFAULT_INSTANCE;
    public ProtoList items = t_2.x();

    public static ProtoMessageF getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        ProtoMessageF protoMessageF = new ProtoMessageF();
        DEFAULT_INSTANCE = protoMessageF;
        t_2.h(ProtoMessageF.class, protoMessageF);
    }

    public ProtoMessageF() {
    }

    @Override
    public final Object l(int i, Object obj, Object obj2) {
        // Code 1 returns byte 1. Codes 3 to 6 give the t_2.e result, a new message, a new
        // ProtoMessageFBuilder and DEFAULT_INSTANCE, and code 2 or others give null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return t_2.e(DEFAULT_INSTANCE, "", new Object[]{"", ProtoMessageD.class});
            case 3:
                return new ProtoMessageF();
            case 4:
                return new ProtoMessageFBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
