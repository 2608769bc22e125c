/*
 * Holds an Object value, an int type_ starting at 0 and a float coordinate_ starting at 0.0, plus
 * a shared default instance registered through t_2.h at class load.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class ScoreMessage extends t_2 implements TextElement {
    public static final ScoreMessage DEFAULT_INSTANCE;
    public Object value;
    public int type_ = 0;
    public float coordinate_ = 0.0f;

    static {
        ScoreMessage scoreMessage = new ScoreMessage();
        DEFAULT_INSTANCE = scoreMessage;
        t_2.h(ScoreMessage.class, scoreMessage);
    }

    public static ScoreMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2
    public final Object l(int i, Object arg0, Object arg1) {
        // Selector 1 always returns byte 1; selector 3 passes t_2.e the default, three strings and
        // Size2.class; selectors 4, 5 and 6 give a new message, a new ScoreBuilder and the
        // default; all others give null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return t_2.e(DEFAULT_INSTANCE, "", new Object[]{"", "", "", Size2.class});
            case 3:
                return new ScoreMessage();
            case 4:
                return new ScoreBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
