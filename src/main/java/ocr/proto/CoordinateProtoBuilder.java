package ocr.proto;

/** Builder of {@link CoordinateProto}: edits a copy of the message and builds it. */
public final class CoordinateProtoBuilder extends AbstractBuilderBase {
    public CoordinateProtoBuilder(Object unused) {
        super(CoordinateProto.DEFAULT_INSTANCE);
    }
}
