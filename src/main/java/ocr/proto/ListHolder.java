/*
 * Describes one message type holding a single list of items, whose field table names
 * ImageFrameMessage. Its l method maps operation code minus one to a constant initialization byte
 * of 1, a fresh instance, a new ListHolderBuilder or the default instance.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class ListHolder extends t_2 implements TextElement {
    public static final ListHolder DEFAULT_INSTANCE = new ListHolder();
    public ProtoList items_ = t_2.x();

    static {
        h(ListHolder.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object l(int i, Object input, Object extra) {
        switch (i - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                Object[] fieldInfo = {"", ImageFrameMessage.class};
                return t_2.e(DEFAULT_INSTANCE, "", fieldInfo);
            case 3:
                return new ListHolder();
            case 4:
                return new ListHolderBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Codes with no case return null and change nothing.
                return null;
        }
    }

    public static ListHolder getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
