/*
 * Message type with flags, title, name, a ConfigProto config and a one-byte initialized state,
 * plus a default instance built at class load and passed with the class to h. Unlike the fixed
 * answers of the other codes, l both reads and writes that state.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class ScoreProto3 extends t_2 implements TextElement {
    public static final ScoreProto3 DEFAULT_INSTANCE;
    public int flags;
    public String title = "";
    public String name = "";
    public ConfigProto config;
    /**
     * Starts at 2 and is what code 1 returns. Example: l(2, null, null) makes method - 1 equal 1,
     * falls to default and stores 0, so a later l(1, null, null) returns 0; a non-null first
     * argument stores 1 instead.
     */
    public byte initialized = 2;

    // method - 1: 0 init state, 2 field table, 3 new message, 4 new builder, 5 default instance;
    // any other code records the initialization state
    @Override
    public final Object l(int method, Object first, Object second) {
        switch (method - 1) {
            case 0: return initialized;
            // Although listed first, default is matched only when no case value fits, so codes 3
            // to 6 still reach their own cases.
            default: {
                initialized = first == null ? (byte) 0 : (byte) 1;
                return null;
            }
            case 2:
                return e(DEFAULT_INSTANCE, "", new Object[] { "", "", "", "" });
            case 3:
                return new ScoreProto3();
            case 4:
                return new ModelOptionsA(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public static ScoreProto3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        DEFAULT_INSTANCE = new ScoreProto3();
        h(ScoreProto3.class, DEFAULT_INSTANCE);
    }
}
