/*
 * Declares a message type with a repeated lines list from v(), a SegmentationMessage frame, a text
 * string and three ints. It also holds a memoizedInitialized byte that starts at 2 and that l both
 * reports and overwrites.
 */
package ocr.proto;

public final class TextBlockMessage extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2 implements TextElement {
    public static final TextBlockMessage DEFAULT_INSTANCE;
    public RepeatedValues lines = com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.v();
    public byte memoizedInitialized = 2;
    public SegmentationMessage frame;
    public String text = "";
    public int confidenceScore;
    public int rotation;
    public int type;

    static {
        TextBlockMessage textBlockMessage = new TextBlockMessage();
        DEFAULT_INSTANCE = textBlockMessage;
        h(TextBlockMessage.class, textBlockMessage);
    }

    // Dispatches on the requested operation code
    @Override
    public final Object l(int operation, Object argument, Object extra) {
        int code = operation - 1;
        if (code == 0) {
            // Operation 1 reports memoizedInitialized rather than a constant, so it returns 2
            // until a later call stores 0 or 1.
            return Byte.valueOf(this.memoizedInitialized);
        }
        if (code == 2) {
            Object[] objects = {"", "", "", "", "", "", VerifierHolder.getVerifier()};
            return com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.e(DEFAULT_INSTANCE, "", objects);
        }
        if (code == 3) {
            return new TextBlockMessage();
        }
        if (code == 4) {
            return new RecognizerBuilderA(null);
        }
        if (code != 5) {
            // Operation 2 and any unlisted number store 0 when argument is null and 1 otherwise.
            // For example, l(2, null, null) leaves memoizedInitialized at 0 and returns null.
            this.memoizedInitialized = argument == null ? (byte) 0 : (byte) 1;
            return null;
        }
        return DEFAULT_INSTANCE;
    }

    public static TextBlockMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
