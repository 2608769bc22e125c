package ocr.proto;

/** Builder of {@link ConfidenceProto2}: edits a copy of the message and builds it. */
public final class ConfidenceProtoBuilder extends AbstractBuilderBase {
    public ConfidenceProtoBuilder(Object unused) {
        super(ConfidenceProto2.DEFAULT_INSTANCE);
    }
}
