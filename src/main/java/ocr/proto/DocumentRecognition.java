/*
 * Recognition message with flags, a timestamp, an OptionsProto2 part, a block list and a PageProto
 * page; it extends MutableFieldHolder yet still registers its static default instance through
 * t_2.h.
 */
package ocr.proto;

public final class DocumentRecognition extends MutableFieldHolder {
    public static final DocumentRecognition DEFAULT_INSTANCE;
    /**
     * Holds 2 until l stores 0 or 1 into it.
     */
    public byte memoizedIsInitialized = 2;
    public int flags;
    public long timestamp;
    public OptionsProto2 imageInfo;
    public ProtoList blocks = x();
    public PageProto page;

    static {
        DocumentRecognition documentRecognition = new DocumentRecognition();
        DEFAULT_INSTANCE = documentRecognition;
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.h(DocumentRecognition.class, documentRecognition);
    }

    public DocumentRecognition() {
    }

    /**
     * Dispatches on methodToInvoke minus one: 0 reads the cached byte, 2 returns t_2.e applied to
     * the default and a table naming RecognitionOptions, 3 a new object, 4 a LiteServiceK, 5 the
     * default; other values store 0 for a null arg0, else 1, and return null.
     */
    @Override
    public final Object l(int methodToInvoke, Object arg0, Object arg1) {
        int op = methodToInvoke - 1;
        if (op == 0) {
            return Byte.valueOf(this.memoizedIsInitialized);
        }
        if (op != 2) {
            if (op != 3) {
                if (op == 4) {
                    return new LiteServiceK(null);
                }
                if (op == 5) {
                    return DEFAULT_INSTANCE;
                }
                this.memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                return null;
            }
            return new DocumentRecognition();
        }
        return com.google.android.gms.internal.mlkit_vision_text_bundled_common.t_2.e(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", RecognitionOptions.class, ""});
    }

    public static DocumentRecognition getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
