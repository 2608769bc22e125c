/*
 * Holds a string, four list fields and a LegacyOptions sub-message beside a bit field and a cached
 * initialized byte, with one default instance made at class load and passed to t_2.h. Its l
 * override maps an operation number to that byte, an object array for t_2.e, a new instance, a new
 * builder or the default, and other numbers store 1 or 0 in the byte.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

@Deprecated
public final class TextProtoB extends t_2 implements TextElement {
    public static final TextProtoB DEFAULT_INSTANCE;
    public int bitField0;
    public LegacyOptions fieldG;
    /**
     * Starts at 2, a value l never writes, so operation 1 returns 2 until a later call stores 1 or
     * 0.
     */
    public byte memoizedIsInitialized = 2;
    public String fieldB = "";
    public ProtoList fieldC = TextProtoB.x();
    public ProtoList fieldD = TextProtoB.x();
    public ProtoList fieldE = TextProtoB.x();
    public ProtoList fieldF = TextProtoB.x();

    static {
        TextProtoB textProtoB;
        DEFAULT_INSTANCE = textProtoB = new TextProtoB();
        t_2.h(TextProtoB.class, textProtoB);
    }

    public static TextProtoB getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Dispatches on the operation number passed in by the base class.
    @Override
    public final Object l(int method, Object value, Object unused) {
        int step = method + -1;
        if (step != 0) {
            byte initialized = 1;
            if (step != 2) {
                if (step != 3) {
                    if (step != 4) {
                        if (step != 5) {
                            // Operation 2 or any number outside 1 to 6 stores 0 for a null value
                            // and 1 otherwise, then returns null.
                            if (value == null) {
                                initialized = 0;
                            }
                            this.memoizedIsInitialized = initialized;
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new TextProtoBBuilder(null);
                }
                return new TextProtoB();
            }
            // Seven entries go with the default instance to t_2.e; a fresh array is built per
            // call.
            Object[] objects = new Object[]{"", "", "", "", "", "", ""};
            return t_2.e(DEFAULT_INSTANCE, "", objects);
        }
        return this.memoizedIsInitialized;
    }
}
