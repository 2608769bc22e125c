package ocr.proto;

/** Builder of {@link KeyValueMessage}: edits a copy of the message and builds it. */
public final class MessageBuilderC extends AbstractBuilderBase {
    public MessageBuilderC(Object unused) {
        super(KeyValueMessage.DEFAULT_INSTANCE);
    }
}
