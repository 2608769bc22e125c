package ocr.proto;

/** Builder of {@link CountRecord}: edits a copy of the message and builds it. */
public final class CountRecordBuilder extends AbstractBuilderBase {
    public CountRecordBuilder(Object unused) {
        super(CountRecord.DEFAULT_INSTANCE);
    }
}
