/*
 * Message with one int field, field_, plus bitField0_, whose bit 0 marks that field as set. A
 * single default instance is made at class load and passed with the class to t_2.h. The l override
 * returns new instances, ResultBuilder2 builders or the default by request code.
 */
package app.text.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;
import ocr.proto.TextElement;

/** A result message of the text recognizer holding one number field; its builder is ResultBuilder2. */
public final class ResultMessage extends t_2 implements TextElement {
    public static final ResultMessage DEFAULT_INSTANCE;
    public int bitField0_;
    public int field_;

    /** Sets the number field and marks it as set. */
    public static void setField(ResultMessage message, int value) {
        message.field_ = value;
        // Setting bit 0 keeps a stored 0 distinct from an unset field; e.g. setField(m, 0) leaves
        // field_ at 0 and bitField0_ at 1.
        message.bitField0_ |= 1;
    }

    static {
        ResultMessage instance = new ResultMessage();
        DEFAULT_INSTANCE = instance;
        t_2.h(ResultMessage.class, instance);
    }

    public static ResultMessage getDefaultInstance() {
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
                return new ResultMessage();
            case NEW_BUILDER:
                return new ResultBuilder2(null);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
