package ocr.proto;

/** Builder of {@link LanguageHintMessage}: edits a copy of the message and builds it. */
public final class MessageBuilderF extends AbstractBuilderBase {
    public MessageBuilderF(Object unused) {
        super(LanguageHintMessage.DEFAULT_INSTANCE);
    }
}
