package ocr.proto;

/** Builder of {@link TextLineProto}: edits a copy of the message and builds it. */
public final class TextLineProtoBuilder extends AbstractBuilderBase {
    public TextLineProtoBuilder(Object unused) {
        super(TextLineProto.DEFAULT_INSTANCE);
    }
}
