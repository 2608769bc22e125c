package ocr.proto;

/** Builder of {@link TextRecord2}: edits a copy of the message and builds it. */
public final class TextRecord2Builder extends AbstractBuilderBase {
    public TextRecord2Builder(Object unused) {
        super(TextRecord2.DEFAULT_INSTANCE);
    }
}
