/*
 * Holds four floats, a string label, a ProtoList and a flags int, and registers its shared default
 * instance when the class loads. Through l the base class gets a constant status byte, new
 * instances, builders or the default.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class WordElement extends t_2 implements TextElement {
    public static final WordElement DEFAULT_INSTANCE = new WordElement();
    public int flags_;
    public float x;
    public float y;
    public float angle;
    public String label = "";
    /**
     * Starts at 1.0, while x, y and angle start at Java's default of 0.
     */
    public float scale = 1.0f;
    /**
     * Set from t_2.x each time an instance is constructed.
     */
    public ProtoList bounds = t_2.x();

    static {
        t_2.h(WordElement.class, DEFAULT_INSTANCE);
    }

    public static WordElement getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Hook called by the base class, keyed by operation index.
    @Override
    public final Object l(int i, Object obj, Object obj2) {
        // With i=3 the switch sees 2 and returns the result of t_2.e built from DEFAULT_INSTANCE.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return t_2.e(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", ""});
            case 3:
                return new WordElement();
            case 4:
                return new WordElementBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
