/*
 * Describes one message type with a version, an enabled switch, a scale, a config message and a
 * source message, plus a default instance built when the class loads. Its l method maps operation
 * code minus one to the memoized initialization byte, a field table, a fresh instance, a new
 * ParagraphOptions or the default instance.
 */
package ocr.proto;

public final class TextModelOptions extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2 implements TextElement {
    public static final TextModelOptions DEFAULT_INSTANCE = new TextModelOptions();
    /**
     * Stays 2 until the default branch of l stores 0 for a null input or 1 otherwise.
     */
    public byte memoizedIsInitialized = 2;
    public int version_;
    public boolean enabled_;
    public ConfigMessage config_;
    public double scale_;
    public ProtoMessageB source_;

    static {
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.h(TextModelOptions.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object l(int i, Object input, Object extra) {
        switch (i - 1) {
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
            case 2:
                Object[] fieldInfo = {"", "", "", "", ""};
                return com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.e(DEFAULT_INSTANCE, "", fieldInfo);
            case 3:
                return new TextModelOptions();
            case 4:
                return new ParagraphOptions(null);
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
     * Never returns null: an unset config_ yields ConfigMessage's default instance.
     */
    public final ConfigMessage getConfigOrDefault() {
        ConfigMessage config = this.config_;
        return config == null ? ConfigMessage.getDefaultInstance() : config;
    }

    /**
     * Returns the same object as getDefaultInstance.
     */
    public static TextModelOptions defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static TextModelOptions getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
