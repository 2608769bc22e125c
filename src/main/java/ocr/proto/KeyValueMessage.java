/*
 * Declares a message type holding an untyped value and a memoizedHash that starts at 0. Its
 * default instance is built in the field initializer and then registered through h in the static
 * block.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class KeyValueMessage extends t_2 implements TextElement {
    public static final KeyValueMessage DEFAULT_INSTANCE = new KeyValueMessage();
    public Object value;
    public int memoizedHash = 0;

    static {
        t_2.h(KeyValueMessage.class, DEFAULT_INSTANCE);
    }

    // Dispatches on the requested operation code
    @Override
    public final Object l(int operation, Object argument, Object extra) {
        switch (operation - 1) {
            case 0:
                return (byte) 1;
            // Case 1 falls through to default, so operation 2 returns null, as does any number
            // outside 1 to 6.
            case 1:
            default:
                return null;
            case 2:
                Object[] objects = {"", ""};
                return t_2.e(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new KeyValueMessage();
            case 4:
                return new MessageBuilderC(null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    public static KeyValueMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
