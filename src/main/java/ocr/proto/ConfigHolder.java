package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

/**
 * A nested message of the text recognizer's protocol, held as a field of its parent message. It has no
 * known fields of its own; unknown fields read from the wire are kept.
 */
public class ConfigHolder extends t_2 {
    public static final ConfigHolder DEFAULT_INSTANCE;

    static {
        ConfigHolder instance = new ConfigHolder();
        DEFAULT_INSTANCE = instance;
        h(ConfigHolder.class, instance);
    }

    public static ConfigHolder getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object l(int op, Object arg0, Object arg1) {
        switch (op) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case BUILD_MESSAGE_INFO:
                return e(DEFAULT_INSTANCE, "", new Object[0]);
            case NEW_MUTABLE_INSTANCE:
                return new ConfigHolder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
