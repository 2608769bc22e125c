package ocr.proto;

/** Builder of {@link DocumentRecognition}: edits a copy of the message and builds it. */
public final class LiteServiceK extends AbstractBuilderBase {
    public LiteServiceK(Object unused) {
        super(DocumentRecognition.DEFAULT_INSTANCE);
    }
}
