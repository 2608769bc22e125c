package ocr.proto;

/** Builder of {@link TextElementMessage}: edits a copy of the message and builds it. */
public final class TextElementBuilder extends AbstractBuilderBase {
    public TextElementBuilder(Object unused) {
        super(TextElementMessage.DEFAULT_INSTANCE);
    }
}
