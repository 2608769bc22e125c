package ocr.proto;

/** Builder of {@link TextSymbol}: edits a copy of the message and builds it. */
public final class TextSymbolBuilder extends AbstractBuilderBase {
    public TextSymbolBuilder(Object unused) {
        super(TextSymbol.DEFAULT_INSTANCE);
    }
}
