/*
 * Message type with a flag, a name that starts empty, and presence bits. Its one default instance
 * is registered with t_2.h at class load, and l answers request codes that start at 1.
 */
package app.text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

import ocr.proto.TextElement;

public final class ProtoMessageC extends t_2 implements TextElement {
    public static final ProtoMessageC DEFAULT_INSTANCE;
    public int bitField0;
    public boolean flag;
    public String name = "";

    public static ProtoMessageC getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        ProtoMessageC protoMessageC = new ProtoMessageC();
        DEFAULT_INSTANCE = protoMessageC;
        t_2.h(ProtoMessageC.class, protoMessageC);
    }

    public ProtoMessageC() {
    }

    @Override
    public final Object l(int i, Object obj, Object obj2) {
        // Code 1 gives byte 1; codes 3 to 6 give the t_2.e result, a new message, a new
        // ProtoMessageCBuilder and DEFAULT_INSTANCE; code 2 and unknown codes give null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return t_2.e(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new ProtoMessageC();
            case 4:
                return new ProtoMessageCBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
