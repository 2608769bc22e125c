/*
 * Message type with no declared fields whose one default instance is made when the class loads and
 * passed with the class to t_2.h. The l override answers request codes with new ProtoValue
 * objects, new nested Builder instances or that default, and returns null for any other code.
 */
package app.text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;
import ocr.proto.TextElement;

/** The value message a recognized page keeps as its importance. */
public final class ProtoValue extends t_2 implements TextElement {
    public static final ProtoValue DEFAULT_INSTANCE;

    static {
        // The instance is stored in DEFAULT_INSTANCE before t_2.h is called, so the field is set
        // during that call.
        ProtoValue instance = new ProtoValue();
        DEFAULT_INSTANCE = instance;
        t_2.h(ProtoValue.class, instance);
    }

    public static ProtoValue getDefaultInstance() {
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
                return new ProtoValue();
            case NEW_BUILDER:
                return new Builder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    /** The builder of this message. */
    public static final class Builder extends s implements TextElement {
        /**
         * Reachable only from this package, for example from l; every builder starts from
         * DEFAULT_INSTANCE.
         */
        Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
