/*
 * Describes one message type holding a single list of items, with a default instance built when
 * the class loads. Its l method takes the operation code minus one and returns the memoized
 * initialization byte, a field table naming SettingsMessage, a fresh instance, a new
 * DetectorOptions2 or the default instance.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class LabelProto extends t_2 implements TextElement {
    public static final LabelProto DEFAULT_INSTANCE = new LabelProto();
    /**
     * Holds 2 until the default branch of l records 0 for a null input or 1 otherwise.
     */
    public byte memoizedIsInitialized = 2;
    public ProtoList items_ = t_2.x();

    static {
        t_2.h(LabelProto.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object l(int i, Object input, Object extra) {
        switch (i - 1) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 2:
                Object[] fieldInfo = {"", SettingsMessage.class};
                return t_2.e(DEFAULT_INSTANCE, "", fieldInfo);
            case 3:
                return new LabelProto();
            case 4:
                return new DetectorOptions2(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Any other operation records whether the message is initialized.
                if (input == null) {
                    byte uninitialized = 0;
                    this.memoizedIsInitialized = uninitialized;
                    return null;
                }
                byte initialized = 1;
                this.memoizedIsInitialized = initialized;
                return null;
        }
    }

    public static LabelProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
