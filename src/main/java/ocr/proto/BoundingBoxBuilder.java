package ocr.proto;

/** Builder of {@link BoundingBoxProto}: edits a copy of the message and builds it. */
public final class BoundingBoxBuilder extends AbstractBuilderBase {
    public BoundingBoxBuilder(Object unused) {
        super(BoundingBoxProto.DEFAULT_INSTANCE);
    }
}
