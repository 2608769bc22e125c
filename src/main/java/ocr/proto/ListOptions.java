/*
 * Message type holding one ProtoList, results_, which starts as the value t_2.x() returns. A
 * single DEFAULT_INSTANCE is built at class load and passed to t_2.h.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class ListOptions extends t_2 implements TextElement {
    public static final ListOptions DEFAULT_INSTANCE;
    public ProtoList results_ = t_2.x();

    static {
        ListOptions listOptions = new ListOptions();
        DEFAULT_INSTANCE = listOptions;
        t_2.h(ListOptions.class, listOptions);
    }

    public ListOptions() {
    }

    public static ListOptions getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Dispatches on the requested method kind.
    @Override
    public final Object l(int i, Object obj, Object otherObj) {
        // With index = i - 1: i=1 gives (byte) 1, i=3 t_2.e with a two-entry array whose second
        // entry is ResultProto.class, i=4 a new ListOptions, i=5 a ModelBuilderJ and i=6 the
        // default; any other i gives null.
        int index = i - 1;
        if (index != 0) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        if (index != 5) {
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new ModelBuilderJ(null);
                }
                return new ListOptions();
            }
            Object[] objects = {"", ResultProto.class};
            return t_2.e(DEFAULT_INSTANCE, "", objects);
        }
        return (byte) 1;
    }
}
