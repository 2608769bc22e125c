/*
 * Message type with no declared fields whose default instance is created once, when the class
 * loads, and passed along with the class to t_2.h. Requests to l are dispatched by code to new
 * LayoutType objects, MaskBuilder builders or the shared default, and any code not listed gets
 * null.
 */
package app.text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;
import ocr.proto.TextElement;

/** The text recognizer's layout message; its builder is MaskBuilder. */
public final class LayoutType extends t_2 implements TextElement {
    public static final LayoutType DEFAULT_INSTANCE;

    static {
        LayoutType instance = new LayoutType();
        DEFAULT_INSTANCE = instance;
        t_2.h(LayoutType.class, instance);
    }

    public static LayoutType getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object l(int method, Object arg0, Object arg1) {
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case BUILD_MESSAGE_INFO:
                return t_2.e(DEFAULT_INSTANCE, "", new Object[0]);
            case NEW_MUTABLE_INSTANCE:
                return new LayoutType();
            case NEW_BUILDER:
                return new MaskBuilder(null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
