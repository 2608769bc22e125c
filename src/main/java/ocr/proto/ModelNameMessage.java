/*
 * Declares a message type with two strings, modelHash and modelName, and an int version. A default
 * instance is created and registered through h when the class loads.
 */
package ocr.proto;

public final class ModelNameMessage extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2 implements TextElement {
    public static final ModelNameMessage DEFAULT_INSTANCE;
    public String modelHash = "";
    public int version;
    public String modelName = "";

    static {
        ModelNameMessage modelNameMessage = new ModelNameMessage();
        DEFAULT_INSTANCE = modelNameMessage;
        h(ModelNameMessage.class, modelNameMessage);
    }

    // Dispatches on the requested operation code
    @Override
    public final Object l(int operation, Object argument, Object extra) {
        // Subtracting one maps operation 1 to byte 1, 4 to a new instance, 5 to a new
        // MessageBuilderG and 6 to the default; operation 2 yields null.
        int code = operation - 1;
        if (code == 0) {
            return (byte) 1;
        }
        if (code == 2) {
            Object[] objects = {"", "", ""};
            return com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.e(DEFAULT_INSTANCE, "", objects);
        }
        if (code == 3) {
            return new ModelNameMessage();
        }
        if (code == 4) {
            return new MessageBuilderG(null);
        }
        if (code != 5) {
            return null;
        }
        return DEFAULT_INSTANCE;
    }

    public static ModelNameMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
