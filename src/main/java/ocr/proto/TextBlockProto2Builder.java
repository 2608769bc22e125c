package ocr.proto;

/** Builder of {@link TextBlockProto2}: edits a copy of the message and builds it. */
public final class TextBlockProto2Builder extends AbstractBuilderBase {
    public TextBlockProto2Builder(Object unused) {
        super(TextBlockProto2.DEFAULT_INSTANCE);
    }
}
