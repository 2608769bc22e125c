package ocr.proto;

/** Builder of {@link FloatPairProto}: edits a copy of the message and builds it. */
public final class FloatPairProtoBuilder extends AbstractBuilderBase {
    public FloatPairProtoBuilder(Object unused) {
        super(FloatPairProto.DEFAULT_INSTANCE);
    }
}
