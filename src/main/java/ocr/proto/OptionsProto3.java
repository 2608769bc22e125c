/*
 * Message type with ten option fields (flags, name, tag, several ints and two booleans) and one
 * default instance built at class load and passed with the class to h. l returns, by code, a
 * constant 1, a field table from e, a new instance, an OptionsProto3Builder or the default
 * instance.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class OptionsProto3 extends t_2 implements TextElement {
    public static final OptionsProto3 DEFAULT_INSTANCE;
    public int flags;
    public String name = "";
    public String tag = "";
    public int level;
    public int timeout;
    public boolean enabled;
    public int mode;
    public int retries;
    /**
     * The only field that starts true, so each fresh instance and the default instance report true
     * here until it is cleared, while enabled starts false.
     */
    public boolean useCache = true;
    public int maxCount;

    // method - 1: 0 init state, 2 field table, 3 new message, 4 new builder, 5 default instance
    @Override
    public final Object l(int method, Object first, Object second) {
        switch (method - 1) {
            case 0: return (byte) 1;
            case 2:
                // The checker objects sit at fixed indexes 3, 6, 8, 10 and 12 of this array, with
                // EnumChecker.INSTANCE at three of them.
                return e(DEFAULT_INSTANCE, "", new Object[] {
                        "", "", "", ValueCheckerImpl3.INSTANCE, "", "",
                        IntPredicateC.INSTANCE, "", EnumChecker.INSTANCE, "",
                        EnumChecker.INSTANCE, "", EnumChecker.INSTANCE, "", ""
                });
            case 3:
                return new OptionsProto3();
            case 4:
                return new OptionsProto3Builder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
        // Code 2 and any code outside 1 to 6 end here with null.
        return null;
    }

    public static OptionsProto3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        DEFAULT_INSTANCE = new OptionsProto3();
        h(OptionsProto3.class, DEFAULT_INSTANCE);
    }
}
