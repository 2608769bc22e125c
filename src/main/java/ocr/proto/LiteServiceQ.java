package ocr.proto;

/** Builder of {@link PointInfo}: edits a copy of the message and builds it. */
public final class LiteServiceQ extends AbstractBuilderBase {
    public LiteServiceQ(Object unused) {
        super(PointInfo.DEFAULT_INSTANCE);
    }
}
