package ocr.proto;

/** Builder of {@link TextSymbolProto}: edits a copy of the message and builds it. */
public final class TextSymbolProtoBuilder extends AbstractBuilderBase {
    public TextSymbolProtoBuilder(Object unused) {
        super(TextSymbolProto.DEFAULT_INSTANCE);
    }
}
