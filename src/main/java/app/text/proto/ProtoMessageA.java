/*
 * Message type holding an int value, two repeated lists that start as t_2.x(), and presence bits.
 * Its one default instance is created and passed to t_2.h when the class loads, and l answers
 * request codes that start at 1.
 */
package app.text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

import ocr.proto.NestedMessage;
import ocr.proto.TextElement;
import ocr.proto.ProtoList;

public final class ProtoMessageA extends t_2 implements TextElement {
    public static final ProtoMessageA DEFAULT_INSTANCE;
    public int bitField0;
    public int value;
    public ProtoList firstList = t_2.x();
    public ProtoList secondList = t_2.x();

    public static ProtoMessageA getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        ProtoMessageA protoMessageA = new ProtoMessageA();
        DEFAULT_INSTANCE = protoMessageA;
        // DEFAULT_INSTANCE is assigned first, so it is already set when t_2.h receives the same
        // object.
        t_2.h(ProtoMessageA.class, protoMessageA);
    }

    public ProtoMessageA() {
    }

    @Override
    public final Object l(int i, Object obj, Object obj2) {
        // The code is shifted to start at 0. Code 1 returns byte 1; codes 3 to 6 return the t_2.e
        // result, a new message, a new ProtoMessageABuilder and DEFAULT_INSTANCE; code 2 and
        // unknown codes return null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return t_2.e(DEFAULT_INSTANCE, "", new Object[]{"", "", NestedMessage.class, "", ""});
            case 3:
                return new ProtoMessageA();
            case 4:
                return new ProtoMessageABuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
