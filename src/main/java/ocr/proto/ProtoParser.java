/*
 * Holds one message type whose single shared default instance is built when the class is
 * initialized and handed to t_2.h with the class. The l method answers each operation code with a
 * constant, a new message, a new Builder or that shared instance.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.s;
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

/** The parser settings message of the text options. */
public final class ProtoParser extends t_2 implements TextElement {
    public static final ProtoParser DEFAULT_INSTANCE;

    static {
        ProtoParser instance = new ProtoParser();
        DEFAULT_INSTANCE = instance;
        t_2.h(ProtoParser.class, instance);
    }

    public static ProtoParser getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Returns the byte 1 for the initialization query whatever the instance holds, and null for
     * any code not listed.
     */
    @Override
    public final Object l(int method, Object arg0, Object arg1) {
        switch (method) {
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case BUILD_MESSAGE_INFO:
                return t_2.e(DEFAULT_INSTANCE, "", new Object[0]);
            case NEW_MUTABLE_INSTANCE:
                // Each call gives a new message, distinct from DEFAULT_INSTANCE, so changes to it
                // never touch the shared default.
                return new ProtoParser();
            case NEW_BUILDER:
                // Every call makes a separate Builder, whose constructor seeds it with the shared
                // default instance.
                return new Builder();
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    /** The builder of this message. */
    public static final class Builder extends s implements TextElement {
        Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
