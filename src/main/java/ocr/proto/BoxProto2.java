/*
 * Holds two list fields and two int bit fields, with one shared default instance built at class
 * load and passed to t_2.h. Its l override maps an operation number to a marker byte, an object
 * array for t_2.e, a new instance, a new builder or the default.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class BoxProto2 extends t_2 implements TextElement {
    public static final BoxProto2 DEFAULT_INSTANCE;
    public int bitField0;
    public int bitField1;
    /**
     * Both lists are filled by x() as each instance is made, including the default instance.
     */
    public ProtoList fieldB = BoxProto2.x();
    public ProtoList fieldC = BoxProto2.x();

    static {
        BoxProto2 boxProto2;
        DEFAULT_INSTANCE = boxProto2 = new BoxProto2();
        t_2.h(BoxProto2.class, boxProto2);
    }

    public static BoxProto2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Dispatches on the operation number passed in by the base class.
    @Override
    public final Object l(int method, Object value, Object unused) {
        int step = method + -1;
        if (step != 0) {
            if (step != 2) {
                if (step != 3) {
                    if (step != 4) {
                        if (step != 5) {
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new BoxProto2Builder(null);
                }
                return new BoxProto2();
            }
            // Six entries, with PointListProto.class third and ScoreProto2.class fifth, go to
            // t_2.e with the default instance; a new array is built on each call.
            Object[] objects = new Object[]{"", "", PointListProto.class, "", ScoreProto2.class, ""};
            return t_2.e(DEFAULT_INSTANCE, "", objects);
        }
        return (byte)1;
    }
}
