/*
 * Wraps one TextBlockMessage4 element with an int bit field, and keeps a single default instance
 * created once at class load, stored in DEFAULT_INSTANCE before it is passed with the class to
 * t_2.h.
 */
package ocr.proto;

public final class ElementProto extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2 implements TextElement {
    public static final ElementProto DEFAULT_INSTANCE;
    /**
     * Left null by construction, including in the default instance.
     */
    public TextBlockMessage4 element;
    public int bitField0;

    static {
        ElementProto elementProto = new ElementProto();
        DEFAULT_INSTANCE = elementProto;
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.h(ElementProto.class, elementProto);
    }

    /**
     * With kind = i - 1, 0 returns byte 1, 2 a t_2.e result over the default, 3 a fresh
     * ElementProto, 4 a RecognizerOptionsBuilder and 5 the default; for instance i = 5 yields a
     * builder, and other kinds return null.
     */
    @Override
    public final Object l(int i, Object obj, Object obj2) {
        int kind = i - 1;
        if (kind == 0) {
            return (byte) 1;
        }
        if (kind == 2) {
            return com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.e(DEFAULT_INSTANCE, "", new Object[]{"", ""});
        }
        if (kind == 3) {
            return new ElementProto();
        }
        if (kind == 4) {
            return new RecognizerOptionsBuilder(null);
        }
        if (kind != 5) {
            return null;
        }
        return DEFAULT_INSTANCE;
    }

    public static ElementProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
