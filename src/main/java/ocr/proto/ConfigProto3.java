/*
 * Describes one message type with a revision number, a list of entries and an optional origin
 * message, plus a default instance created when the class loads. Its l method maps operation codes
 * to the memoized initialization byte, a field table that names ProtoMessageF, a fresh instance, a
 * new LanguageOptions or the default instance.
 */
package ocr.proto;

public final class ConfigProto3 extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2 implements TextElement {
    public static final ConfigProto3 DEFAULT_INSTANCE = new ConfigProto3();
    public byte memoizedIsInitialized = 2;
    public int revision_;
    public ProtoList entries_ = com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.x();
    public ConfigMessage origin_;

    static {
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.h(ConfigProto3.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object l(int i, Object input, Object extra) {
        // Codes are shifted down by one: l(1, ...) reaches case 0, l(6, ...) returns
        // DEFAULT_INSTANCE, and codes with no case fall through to the default branch.
        switch (i - 1) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 2:
                Object[] fieldInfo = {"", "", ProtoMessageF.class, ""};
                return com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.e(DEFAULT_INSTANCE, "", fieldInfo);
            case 3:
                return new ConfigProto3();
            case 4:
                return new LanguageOptions(null);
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

    /**
     * Never returns null: an unset origin_ yields ConfigMessage's default instance instead.
     */
    public final ConfigMessage getOrigin() {
        ConfigMessage origin = this.origin_;
        return origin == null ? ConfigMessage.getDefaultInstance() : origin;
    }

    public static ConfigProto3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the same object as getDefaultInstance.
     */
    public static ConfigProto3 defaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
