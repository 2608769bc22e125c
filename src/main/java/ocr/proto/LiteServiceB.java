package ocr.proto;

/** Builder of {@link TextRange}: edits a copy of the message and builds it. */
public final class LiteServiceB extends AbstractBuilderBase {
    public LiteServiceB(Object unused) {
        super(TextRange.DEFAULT_INSTANCE);
    }
}
