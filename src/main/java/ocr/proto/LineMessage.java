/*
 * Defines a message holding an elements list and a memoized initialization flag, with a shared
 * DEFAULT_INSTANCE passed with the class to t_2.h. Its l method reports and records that flag, and
 * also creates instances and AttributeProtoBuilder objects.
 */
package ocr.proto;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2;

public final class LineMessage extends t_2 implements TextElement {
    public static final LineMessage DEFAULT_INSTANCE;
    public ProtoList elements;
    public byte memoizedInitialized;

    static {
        LineMessage lineMessage = new LineMessage();
        DEFAULT_INSTANCE = lineMessage;
        t_2.h(LineMessage.class, lineMessage);
    }

    public LineMessage() {
        // l only ever writes 0 or 1, so the starting 2 marks a flag not yet recorded.
        memoizedInitialized = (byte) 2;
        elements = t_2.x();
    }

    @Override
    public final Object l(int dynamicMethodKind, Object firstArgument, Object secondArgument) {
        switch (dynamicMethodKind - 1) {
            case 0:
                return memoizedInitialized;
            case 2:
                Object[] elements = new Object[]{"", DocumentRecognition.class};
                return t_2.e(DEFAULT_INSTANCE, "", elements);
            case 3:
                return new LineMessage();
            case 4:
                return new AttributeProtoBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Any unlisted kind lands here: l(2, null, null) stores 0, so a later l(1, null,
                // null) returns 0; a non-null first argument stores 1.
                memoizedInitialized = firstArgument == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    public static LineMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
