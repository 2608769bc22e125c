/*
 * Message type with a flag, text that starts empty, a repeated items list and presence bits. Its
 * default instance is created once and passed to t_2.h, and l answers request codes that start at
 * 1.
 */
package app.text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

import ocr.proto.TextElement;
import ocr.proto.ProtoList;

public final class ProtoMessageD extends t_2 implements TextElement {
    public static final ProtoMessageD DEFAULT_INSTANCE;
    public int bitField0;
    public boolean enabled;
    public String text = "";
    public ProtoList items = t_2.x();

    public static ProtoMessageD getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        ProtoMessageD protoMessageD = new ProtoMessageD();
        DEFAULT_INSTANCE = protoMessageD;
        t_2.h(ProtoMessageD.class, protoMessageD);
    }

    public ProtoMessageD() {
    }

    @Override
    public final Object l(int i, Object obj, Object obj2) {
        // Code 1 gives byte 1, and code 2 or any unknown code gives null. Codes 3 to 6 give the
        // t_2.e result, a new message, a new ProtoMessageDBuilder and DEFAULT_INSTANCE.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return t_2.e(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 3:
                return new ProtoMessageD();
            case 4:
                return new ProtoMessageDBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
