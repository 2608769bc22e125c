/*
 * Defines a message of an int index and two strings for text and language, with one
 * DEFAULT_INSTANCE created in the static block and handed with the class to t_2.h.
 * getDefaultInstance and l return that default, and l also creates instances and
 * OptionsProtoBuilder objects.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class SymbolMessage extends t_2 implements TextElement {
    public static final SymbolMessage DEFAULT_INSTANCE;
    public int index;
    public String text;
    public String language;

    static {
        SymbolMessage symbolMessage = new SymbolMessage();
        DEFAULT_INSTANCE = symbolMessage;
        t_2.h(SymbolMessage.class, symbolMessage);
    }

    public SymbolMessage() {
        text = "";
        language = "";
    }

    @Override
    public final Object l(int dynamicMethodKind, Object firstArgument, Object secondArgument) {
        // Kind 6 lands on case 5 and returns the default, kind 4 a new SymbolMessage, kind 1 byte
        // 1; kind 2 and other values return null.
        switch (dynamicMethodKind - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] elements = new Object[]{"", "", ""};
                return t_2.e(DEFAULT_INSTANCE,
                        "",
                        elements);
            case 3:
                return new SymbolMessage();
            case 4:
                return new OptionsProtoBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static SymbolMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
