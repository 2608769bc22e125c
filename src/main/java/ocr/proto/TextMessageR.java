/*
 * Holds lines from t_2.v, a language code, a LanguageList shape, four CornerPoint fields, a words
 * ProtoList from t_2.x, an orientation, a width, a confidence, a rotated flag, bitsLo and
 * memoizedIsInitialized. The l method dispatches on n minus 1 to create a message or a
 * PageBuilder2, return the default, record or report the byte, or call t_2.e with a fourteen-entry
 * array.
 */
package ocr.proto;

public final class TextMessageR extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2 implements TextElement {
    public static final TextMessageR DEFAULT_INSTANCE;
    public ExtendedOptions lines;
    public String languageCode;
    public LanguageList shape;
    public CornerPoint bottomRight;
    public CornerPoint topLeft;
    public CornerPoint cornerA;
    public CornerPoint cornerB;
    public ProtoList words;
    public OrientationEnum orientation;
    public int widthPx;
    public float confidence;
    public boolean rotated;
    public int bitsLo;
    public byte memoizedIsInitialized;

    public TextMessageR() {
        this.memoizedIsInitialized = (byte) 2;
        this.lines = com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.v();
        this.languageCode = "";
        this.words = com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.x();
        // rotated is the only boolean that starts true, so a new message has rotated set until it
        // is changed; shape, orientation and the four corners stay null.
        this.rotated = true;
    }

    public static TextMessageR getDefaultInstance() {
        return TextMessageR.DEFAULT_INSTANCE;
    }

    @Override
    public final Object l(final int n, Object o, final Object o2) {
        switch (n - 1) {
            default: {
                // For n=2 or any n above 6, a null o stores 0 and anything else stores 1.
                this.memoizedIsInitialized = ((o == null) ? ((byte) 0) : ((byte) 1));
                return null;
            }
            case 4: {
                return new PageBuilder2(null);
            }
            case 5: {
                return TextMessageR.DEFAULT_INSTANCE;
            }
            case 3: {
                return new TextMessageR();
            }
            case 2: {
                // The array holds FloatIntProto.class at its thirteenth position, its only entry
                // that is not a string.
                o = new Object[] { "", "", "", "", "", "", "", "", "", "", "", "", FloatIntProto.class, "" };
                return com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.e((com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2) TextMessageR.DEFAULT_INSTANCE, "", (Object[]) o);
            }
            case 0: {
                return this.memoizedIsInitialized;
            }
        }
    }

    static {
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.h((Class) TextMessageR.class, (com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2) (DEFAULT_INSTANCE = new TextMessageR()));
    }
}
