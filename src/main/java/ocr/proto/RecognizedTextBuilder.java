package ocr.proto;

/** Builder of {@link RecognizedTextProto}: edits a copy of the message and builds it. */
public final class RecognizedTextBuilder extends AbstractBuilderBase {
    public RecognizedTextBuilder(Object unused) {
        super(RecognizedTextProto.DEFAULT_INSTANCE);
    }
}
