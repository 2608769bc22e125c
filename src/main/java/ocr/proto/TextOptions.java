/*
 * Message on t_2 with two string fields that the constructor sets to empty strings, so neither is
 * null on a new instance. Its l dispatches by operation index to t_2.e, a new TextOptions, a
 * TextBuilder, or DEFAULT_INSTANCE.
 */
package ocr.proto;

public final class TextOptions extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2 implements TextElement {

    public String languageTag;

    public String scriptCode;

    public static final TextOptions DEFAULT_INSTANCE = new TextOptions();

    // Dispatches on the operation index passed in by the base class.
    @Override
    public final Object l(int i, Object obj, Object obj2) {
        // Example: i = 6 reaches case 5 and returns DEFAULT_INSTANCE, the same object
        // getDefaultInstance returns.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
                break;
            case 2:
                return com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.e(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new TextOptions();
            case 4:
                return new TextBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
        return null;
    }

    public static TextOptions getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.h(TextOptions.class, DEFAULT_INSTANCE);
    }

    public TextOptions() {
        this.languageTag = "";
        this.scriptCode = "";
    }

    public int bitField;
}
