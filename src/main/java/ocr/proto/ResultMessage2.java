/*
 * Message type holding one untyped value_ and a bit field that starts at 0. A single
 * DEFAULT_INSTANCE is built at class load and passed to t_2.h.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class ResultMessage2 extends t_2 implements TextElement {
    public static final ResultMessage2 DEFAULT_INSTANCE;
    public int bitField0 = 0;
    public Object value_;

    static {
        ResultMessage2 resultMessage2 = new ResultMessage2();
        DEFAULT_INSTANCE = resultMessage2;
        t_2.h(ResultMessage2.class, resultMessage2);
    }

    public ResultMessage2() {
    }

    public static ResultMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Dispatches on the requested method kind.
    @Override
    public final Object l(int i, Object obj, Object otherObj) {
        // With index = i - 1: i=1 gives (byte) 1, i=3 t_2.e with a four-entry array naming
        // TextItemListMessage and LabelProto2, i=4 a new ResultMessage2, i=5 a ModelBuilder9 and
        // i=6 the default; any other i gives null.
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
                    return new ModelBuilder9(null);
                }
                return new ResultMessage2();
            }
            Object[] objects = {"", "", TextItemListMessage.class, LabelProto2.class};
            return t_2.e(DEFAULT_INSTANCE, "", objects);
        }
        return (byte) 1;
    }
}
