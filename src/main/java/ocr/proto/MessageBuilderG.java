package ocr.proto;

/** Builder of {@link ModelNameMessage}: edits a copy of the message and builds it. */
public final class MessageBuilderG extends AbstractBuilderBase {
    public MessageBuilderG(Object unused) {
        super(ModelNameMessage.DEFAULT_INSTANCE);
    }
}
