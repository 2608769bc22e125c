package ocr.proto;

/** Builder of {@link MessageLiteA}: edits a copy of the message and builds it. */
public final class MessageLiteABuilder extends AbstractBuilderBase {
    public MessageLiteABuilder(Object unused) {
        super(MessageLiteA.DEFAULT_INSTANCE);
    }
}
