package ocr.proto;

/** Builder of {@link StringPairProto}: edits a copy of the message and builds it. */
public final class StringPairProtoBuilder extends AbstractBuilderBase {
    public StringPairProtoBuilder(Object unused) {
        super(StringPairProto.DEFAULT_INSTANCE);
    }
}
