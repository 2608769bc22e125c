package ocr.proto;

/** Builder of {@link WordElement}: edits a copy of the message and builds it. */
public final class WordElementBuilder extends AbstractBuilderBase {
    public WordElementBuilder(Object unused) {
        super(WordElement.DEFAULT_INSTANCE);
    }
}
