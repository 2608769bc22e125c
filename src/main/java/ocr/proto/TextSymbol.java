/*
 * Holds an untyped value, three strings and an int kind, and registers its shared default instance
 * when the class loads. Through l the base class gets a constant status byte, new instances,
 * builders or the default.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class TextSymbol extends t_2 implements TextElement {
    public static final TextSymbol DEFAULT_INSTANCE = new TextSymbol();
    /**
     * Typed as Object and left null until assigned, unlike the three strings, which start empty.
     */
    public Object value;
    public String name = "";
    public String locale = "";
    public String script = "";
    /**
     * Set explicitly to 0, which is also Java's default for an int field.
     */
    public int kind = 0;

    static {
        t_2.h(TextSymbol.class, DEFAULT_INSTANCE);
    }

    public static TextSymbol getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Hook called by the base class, keyed by operation index.
    @Override
    public final Object l(int i, Object obj, Object obj2) {
        // With i=6 the switch sees 5 and returns the shared default; i=2 and values beyond 6 yield
        // null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return t_2.e(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
            case 3:
                return new TextSymbol();
            case 4:
                return new TextSymbolBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
