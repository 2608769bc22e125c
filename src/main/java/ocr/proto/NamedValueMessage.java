/*
 * Value type that pairs a name, which defaults to the empty string rather than null, with a
 * TextBlockInfo payload and a flags int. It is built around one shared default instance that the
 * static block registers with the base class at class load. l() maps request numbers to the byte
 * 1, t_2.e's result for the default instance, a new instance, a LiteConfigBuilderB, or the default
 * instance.
 */
package ocr.proto;

public final class NamedValueMessage extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2 implements TextElement {
    public static final NamedValueMessage DEFAULT_INSTANCE = new NamedValueMessage();
    public int flags;
    public String name = "";
    public TextBlockInfo payload;

    public NamedValueMessage() {}

    public static NamedValueMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object l(int methodId, Object argument, Object extra) {
        // Because of the shift by one, case 1 and any unlisted number fall through to null.
        int method = methodId - 1;
        if (method == 0) {
            return (byte) 1;
        }
        if (method == 2) {
            Object[] objArr = {"", "", ""};
            return com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.e(DEFAULT_INSTANCE,
                    "", objArr);
        } else if (method == 3) {
            return new NamedValueMessage();
        } else {
            if (method == 4) {
                return new LiteConfigBuilderB(null);
            }
            if (method != 5) {
                return null;
            }
            return DEFAULT_INSTANCE;
        }
    }

    static {
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.h(NamedValueMessage.class, DEFAULT_INSTANCE);
    }
}
