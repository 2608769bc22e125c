package ocr.proto;

/** Builder of {@link PointListMessage}: edits a copy of the message and builds it. */
public final class PointListBuilder extends AbstractBuilderBase {
    public PointListBuilder(Object unused) {
        super(PointListMessage.DEFAULT_INSTANCE);
    }
}
