package ocr.proto;

/** Builder of {@link DocumentRecognition}: edits a copy of the message and builds it. */
public final class LiteServiceK extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s {
    public LiteServiceK(Object unused) {
        super(DocumentRecognition.DEFAULT_INSTANCE);
    }
}
