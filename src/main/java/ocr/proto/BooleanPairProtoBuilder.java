package ocr.proto;

/** Builder of {@link BooleanPairProto}: edits a copy of the message and builds it. */
public final class BooleanPairProtoBuilder extends AbstractBuilderBase {
    public BooleanPairProtoBuilder(Object unused) {
        super(BooleanPairProto.DEFAULT_INSTANCE);
    }
}
