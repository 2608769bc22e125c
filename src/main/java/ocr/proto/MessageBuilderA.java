package ocr.proto;

/** Builder of {@link ImageFrameMessage}: edits a copy of the message and builds it. */
public final class MessageBuilderA extends AbstractBuilderBase {
    public MessageBuilderA(Object unused) {
        super(ImageFrameMessage.DEFAULT_INSTANCE);
    }
}
