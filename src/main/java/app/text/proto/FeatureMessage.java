/*
 * Message type with no fields of its own. Its one shared default instance is made when the class
 * loads and passed with the class to t_2.h. The l override answers the base class's requests by
 * code: it returns new instances, FeatureBuilder builders or the default instance, and null for
 * any other code.
 */
package app.text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;
import ocr.proto.TextElement;

/** The text recognizer's feature message; its builder is FeatureBuilder. */
public final class FeatureMessage extends t_2 implements TextElement {
    public static final FeatureMessage DEFAULT_INSTANCE;

    static {
        FeatureMessage instance = new FeatureMessage();
        DEFAULT_INSTANCE = instance;
        t_2.h(FeatureMessage.class, instance);
    }

    public static FeatureMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object l(int method, Object arg0, Object arg1) {
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED:
                // Initialization is reported as the byte 1 without checking any field.
                return (byte) 1;
            case BUILD_MESSAGE_INFO:
                return t_2.e(DEFAULT_INSTANCE, "", new Object[0]);
            case NEW_MUTABLE_INSTANCE:
                return new FeatureMessage();
            case NEW_BUILDER:
                return new FeatureBuilder(null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
