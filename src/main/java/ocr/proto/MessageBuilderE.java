package ocr.proto;

/** Builder of {@link ImageSizeMessage}: edits a copy of the message and builds it. */
public final class MessageBuilderE extends AbstractBuilderBase {
    public MessageBuilderE(Object unused) {
        super(ImageSizeMessage.DEFAULT_INSTANCE);
    }
}
