/*
 * Holds one list of items, which starts as the list returned by x(), plus a shared default
 * instance registered through t_2.h when the class loads.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class TextRecordMessage2 extends t_2 implements TextElement {
    public static final TextRecordMessage2 DEFAULT_INSTANCE;
    public ProtoList items = x();

    static {
        TextRecordMessage2 textRecordMessage2 = new TextRecordMessage2();
        DEFAULT_INSTANCE = textRecordMessage2;
        t_2.h(TextRecordMessage2.class, textRecordMessage2);
    }

    public static TextRecordMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2
    public final Object l(int i, Object arg0, Object arg1) {
        // Selector 1 always returns byte 1; selector 3 passes t_2.e the default and
        // RecognitionResultProtoH.class; selectors 4, 5 and 6 give a new message, a new
        // DetectionBuilder and the default; all others give null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return t_2.e(DEFAULT_INSTANCE, "", new Object[]{"", RecognitionResultProtoH.class});
            case 3:
                return new TextRecordMessage2();
            case 4:
                return new DetectionBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
