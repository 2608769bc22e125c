/*
 * Holds one list of labels, which starts as the list returned by x(), plus a shared default
 * instance registered through t_2.h when the class loads.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class LabelListMessage extends t_2 implements TextElement {
    public static final LabelListMessage DEFAULT_INSTANCE;
    public ProtoList labels = x();

    static {
        LabelListMessage labelListMessage = new LabelListMessage();
        DEFAULT_INSTANCE = labelListMessage;
        t_2.h(LabelListMessage.class, labelListMessage);
    }

    public static LabelListMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2
    public final Object l(int i, Object arg0, Object arg1) {
        // Selector 1 always returns byte 1; selector 3 hands t_2.e the default instance and
        // DetectorOptionsD.class; selectors 4, 5 and 6 give a new message, a new LabelListBuilder
        // and the default; all others give null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return t_2.e(DEFAULT_INSTANCE, "", new Object[]{"", DetectorOptionsD.class});
            case 3:
                return new LabelListMessage();
            case 4:
                return new LabelListBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
