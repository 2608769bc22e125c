/*
 * Defines a message type holding an items list, with one shared DEFAULT_INSTANCE made in the
 * static block and passed with the class to t_2.h. Callers get that default through
 * getDefaultInstance or l, which also creates fresh instances and ConfigProtoBuilder objects.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class ElementList extends t_2 implements TextElement {
    public static final ElementList DEFAULT_INSTANCE;
    public ProtoList items;

    static {
        ElementList elementList = new ElementList();
        DEFAULT_INSTANCE = elementList;
        t_2.h(ElementList.class, elementList);
    }

    public ElementList() {
        items = t_2.x();
    }

    @Override
    public final Object l(int dynamicMethodKind, Object firstArgument, Object secondArgument) {
        // One is subtracted first, so kind 6 hits case 5 and returns DEFAULT_INSTANCE; kind 2 and
        // all unlisted kinds fall through to null.
        switch (dynamicMethodKind - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] elements = new Object[]{"", MappedListMessage.class};
                return t_2.e(DEFAULT_INSTANCE, "", elements);
            case 3:
                return new ElementList();
            case 4:
                return new ConfigProtoBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static ElementList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
