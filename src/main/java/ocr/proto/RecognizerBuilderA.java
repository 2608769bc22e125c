package ocr.proto;

/** Builder of {@link TextBlockMessage}: edits a copy of the message and builds it. */
public final class RecognizerBuilderA extends AbstractBuilderBase {
    public RecognizerBuilderA(Object unused) {
        super(TextBlockMessage.DEFAULT_INSTANCE);
    }
}
