/*
 * Holds one Object value with an int type_ that starts at 0, plus a shared default instance
 * registered through t_2.h when the class loads.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class PointListMessage extends t_2 implements TextElement {
    public static final PointListMessage DEFAULT_INSTANCE;
    public Object value;
    public int type_ = 0;

    static {
        PointListMessage pointListMessage = new PointListMessage();
        DEFAULT_INSTANCE = pointListMessage;
        t_2.h(PointListMessage.class, pointListMessage);
    }

    public static PointListMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override // com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2
    public final Object l(int i, Object arg0, Object arg1) {
        // Selector 1 always returns byte 1; selector 3 passes t_2.e the default, two strings,
        // PointEntry.class and VectorEntry.class; selectors 4, 5 and 6 give a new message, a new
        // PointListBuilder and the default; all others give null.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                return t_2.e(DEFAULT_INSTANCE, "", new Object[]{"", "", PointEntry.class, VectorEntry.class});
            case 3:
                return new PointListMessage();
            case 4:
                return new PointListBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }
}
