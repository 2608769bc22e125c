/*
 * Declares a message type with int count and status, a string message and an untyped payload. A
 * default instance is registered through h when the class loads.
 */
package ocr.proto;

public final class ResultMessage extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2 implements TextElement {
    public static final ResultMessage DEFAULT_INSTANCE;
    public int count;
    public int status = 0;
    public String message = "";
    public Object payload;

    static {
        ResultMessage resultMessage = new ResultMessage();
        DEFAULT_INSTANCE = resultMessage;
        h(ResultMessage.class, resultMessage);
    }

    // Dispatches on the requested operation code
    @Override // com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2
    public final Object l(int operation, Object argument, Object extra) {
        // Operation 1 gives byte 1, 4 a new ResultMessage, 5 a new MessageBuilderB and 6 the
        // default; operation 2 and other numbers give null.
        int code = operation - 1;
        if (code == 0) {
            return (byte) 1;
        }
        if (code == 2) {
            // Four class entries, ModelDetails, TextSegmentMessage, DetectionProto and
            // ResultValueB, follow the four string entries passed to e.
            Object[] objects = {"", "", "", "", ModelDetails.class, TextSegmentMessage.class, DetectionProto.class, ResultValueB.class};
            return com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.e(DEFAULT_INSTANCE, "", objects);
        }
        if (code == 3) {
            return new ResultMessage();
        }
        if (code == 4) {
            return new MessageBuilderB(null);
        }
        if (code != 5) {
            return null;
        }
        return DEFAULT_INSTANCE;
    }

    public static ResultMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
