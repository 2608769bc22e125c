/*
 * Holds a flags int, an int count, a string and an ExtendedOptions list, and registers its shared
 * default instance when the class loads. Through l the base class gets a constant status byte,
 * instances, builders or the default.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class TextLine extends t_2 implements TextElement {
    public static final TextLine DEFAULT_INSTANCE = new TextLine();
    public int flags_;
    public int count;
    public String text = "";
    /**
     * Set from t_2.v each time an instance is constructed.
     */
    public ExtendedOptions items = t_2.v();

    static {
        t_2.h(TextLine.class, DEFAULT_INSTANCE);
    }

    public static TextLine getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Hook called by the base class, keyed by operation index.
    @Override
    public final Object l(int i, Object obj, Object obj2) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // The last array element is TextLineDefaults.INSTANCE, an object rather than a
                // string, passed to t_2.e together with the others.
                return t_2.e(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", TextLineDefaults.INSTANCE});
            case 3:
                return new TextLine();
            case 4:
                return new TextLineBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
