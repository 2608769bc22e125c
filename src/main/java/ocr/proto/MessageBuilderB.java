package ocr.proto;

/** Builder of {@link ResultMessage}: edits a copy of the message and builds it. */
public final class MessageBuilderB extends AbstractBuilderBase {
    public MessageBuilderB(Object unused) {
        super(ResultMessage.DEFAULT_INSTANCE);
    }
}
