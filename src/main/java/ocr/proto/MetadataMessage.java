/*
 * Carries five plain fields: two strings starting empty, two flags and a nested config, set
 * through static setters that take the target message. One empty default instance is built at
 * class load, and l answers four message operations with a constant initialized flag, an empty
 * layout, new instances or the default.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

/** A lite message without known fields of its own; unknown fields read from the wire are kept. */
public final class MetadataMessage extends t_2 {
    public static final MetadataMessage DEFAULT_INSTANCE;

    static {
        MetadataMessage instance = new MetadataMessage();
        DEFAULT_INSTANCE = instance;
        h(MetadataMessage.class, instance);
    }

    public String displayName = "";
    public boolean active;
    /**
     * Starts null, unlike the strings, until setConfig runs.
     */
    public DocumentMessage config;
    public String description = "";
    public boolean required;

    /**
     * value.getClass() throws NullPointerException on null before the assignment, so a null leaves
     * displayName unchanged; setConfig and setDescription use the same guard.
     */
    public static void setDisplayName(MetadataMessage message, String value) {
        value.getClass();
        message.displayName = value;
    }

    /**
     * Booleans cannot be null, so setActive and setRequired assign with no check.
     */
    public static void setActive(MetadataMessage message, boolean value) {
        message.active = value;
    }

    public static void setConfig(MetadataMessage message, DocumentMessage value) {
        value.getClass();
        message.config = value;
    }

    public static void setDescription(MetadataMessage message, String value) {
        value.getClass();
        message.description = value;
    }

    public static void setRequired(MetadataMessage message, boolean value) {
        message.required = value;
    }

    public static MetadataMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MetadataMessage defaultInstance() {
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
                return new MetadataMessage();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
