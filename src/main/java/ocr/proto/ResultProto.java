/*
 * Holds start and end indices, a status int, an untyped value object and an entries list, with one
 * default instance built at class load and handed with the class to t_2.h; l returns new
 * instances, LineBuilderFactory builders or that default by kind.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class ResultProto extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2 implements TextElement {
    public static final ResultProto DEFAULT_INSTANCE;
    /**
     * Typed as Object, so readers must cast; no constructor sets it, so it starts null.
     */
    public Object value;
    public int bitField0;

    public int endIndex;
    public int startIndex;
    public int status;
    public ProtoList entries;

    static {
        ResultProto resultProto = new ResultProto();
        DEFAULT_INSTANCE = resultProto;
        t_2.h(ResultProto.class, resultProto);
    }

    /**
     * status is set to 0 explicitly, and entries is taken from t_2.x() on each construction,
     * DEFAULT_INSTANCE included.
     */
    public ResultProto() {
        status = 0;
        entries = t_2.x();
    }

    @Override
    public final Object l(int i, Object obj, Object obj2) {
        int kind = i - 1;
        if (kind == 0) {
            return (byte) 1;
        }
        // Unlike the other kinds' arrays, this one mixes strings with the ResultValueProto and
        // ResultEntryProto class objects.
        if (kind == 2) {
            return t_2.e(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", ResultValueProto.class, "", ResultEntryProto.class});
        }
        if (kind == 3) {
            return new ResultProto();
        }
        if (kind == 4) {
            return new LineBuilderFactory(null);
        }
        if (kind != 5) {
            return null;
        }
        return DEFAULT_INSTANCE;
    }

    public static ResultProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
