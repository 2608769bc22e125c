/*
 * Declares a message type whose only field, items, is a repeated list started from x(). A default
 * instance is registered through h during class initialization.
 */
package ocr.proto;

public final class ModelItemsMessage extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2 implements TextElement {
    public static final ModelItemsMessage DEFAULT_INSTANCE;
    public RepeatedMessages items = com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.x();

    static {
        ModelItemsMessage modelItemsMessage = new ModelItemsMessage();
        DEFAULT_INSTANCE = modelItemsMessage;
        h(ModelItemsMessage.class, modelItemsMessage);
    }

    // Dispatches on the requested operation code
    @Override
    public final Object l(int operation, Object argument, Object extra) {
        // Operation 5 yields a new WordProto, operation 4 a new ModelItemsMessage, operation 6 the
        // shared default and operation 1 the byte 1.
        int code = operation - 1;
        if (code == 0) {
            return (byte) 1;
        }
        if (code == 2) {
            // LanguageHintValue.class is the one class entry handed to e.
            Object[] objects = {"", LanguageHintValue.class};
            return com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.e(DEFAULT_INSTANCE, "", objects);
        }
        if (code == 3) {
            return new ModelItemsMessage();
        }
        if (code == 4) {
            return new WordProto(null);
        }
        if (code != 5) {
            return null;
        }
        return DEFAULT_INSTANCE;
    }

    public static ModelItemsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
