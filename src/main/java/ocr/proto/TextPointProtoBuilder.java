package ocr.proto;

/** Builder of {@link TextPointProto}: edits a copy of the message and builds it. */
public final class TextPointProtoBuilder extends AbstractBuilderBase {
    public TextPointProtoBuilder(Object unused) {
        super(TextPointProto.DEFAULT_INSTANCE);
    }
}
