package ocr.proto;

/** Builder of {@link BoxRecord}: edits a copy of the message and builds it. */
public final class BoxRecordBuilder extends AbstractBuilderBase {
    public BoxRecordBuilder(Object unused) {
        super(BoxRecord.DEFAULT_INSTANCE);
    }
}
