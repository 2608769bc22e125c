/*
 * Holds three strings, eight list fields, four int fields and four sub-message fields beside a bit
 * field and a cached initialized byte. One default instance is made at class load and passed to
 * t_2.h. Its l override maps an operation number to the cached byte, an object array for t_2.e, a
 * new instance, a new builder or the default, and other numbers store 1 or 0 in that byte.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class TextProtoA extends t_2 implements TextElement {
    public static final TextProtoA DEFAULT_INSTANCE;
    public int bitField0;
    /**
     * Sub-message fields such as this one start null until set; the string and list fields are
     * filled at construction.
     */
    public ThresholdProto fieldH;
    public int fieldJ;
    public int fieldK;
    public ProtoSubMessageA fieldL;
    public ProtoSubMessageB fieldM;
    public ProtoSubMessageC fieldP;
    public int fieldQ;
    /**
     * Starts at 2, a value l never writes, so operation 1 returns 2 until another call stores 1 or
     * 0.
     */
    public byte memoizedIsInitialized = 2;
    public String fieldB = "";
    public String fieldC = "";
    public ProtoList fieldD = TextProtoA.x();
    public ProtoList fieldE = TextProtoA.x();
    public ProtoList fieldF = TextProtoA.x();
    public ProtoList fieldG = TextProtoA.x();
    public ProtoList fieldI = TextProtoA.x();
    public ProtoList fieldN = TextProtoA.x();
    public String fieldO = "";
    public ProtoList fieldR = TextProtoA.x();
    public ProtoList fieldS = TextProtoA.x();

    static {
        TextProtoA textProtoA;
        DEFAULT_INSTANCE = textProtoA = new TextProtoA();
        t_2.h(TextProtoA.class, textProtoA);
    }

    public static TextProtoA getDefaultInstance() {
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
                            // A null value stores 0 and any other value stores 1; the call itself
                            // returns null.
                            if (value == null) {
                                initialized = 0;
                            }
                            this.memoizedIsInitialized = initialized;
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new TextProtoABuilder(null);
                }
                return new TextProtoA();
            }
            // Twenty-one entries, with LanguageHint.class tenth and TextMessageM.class sixteenth,
            // go with the default instance to t_2.e; the array is rebuilt on each call.
            Object[] objects = new Object[]{"", "", "", "", "", "", "", "", "", LanguageHint.class, "", "", "", "", "", TextMessageM.class, "", "", "", "", ""};
            return t_2.e(DEFAULT_INSTANCE, "", objects);
        }
        return this.memoizedIsInitialized;
    }
}
