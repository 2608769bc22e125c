/*
 * Holds a bit field, a payload that starts as zbtc.zbb, a creator string that starts empty and a
 * TimingProto that stays null until assigned, plus a shared default instance registered through
 * t_2.h at class load.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbtc;

public final class TextBlockMessage4 extends t_2 implements TextElement {
    public static final TextBlockMessage4 DEFAULT_INSTANCE;
    public int bitField;
    public zbtc payload = zbtc.zbb;
    public String creator = "";
    public TimingProto metadata;

    static {
        TextBlockMessage4 textBlockMessage4 = new TextBlockMessage4();
        DEFAULT_INSTANCE = textBlockMessage4;
        t_2.h(TextBlockMessage4.class, textBlockMessage4);
    }

    public static TextBlockMessage4 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2
    public final Object l(int i, Object arg0, Object arg1) {
        // Selector 1 always returns byte 1; selector 3 passes t_2.e the default and four strings;
        // selectors 4, 5 and 6 give a new message, a new ModelInfoBuilder4 and the default; any
        // other selector gives null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return t_2.e(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 3:
                return new TextBlockMessage4();
            case 4:
                return new ModelInfoBuilder4(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
