package ocr.proto;

/** Builder of {@link ValueMapProto}: edits a copy of the message and builds it. */
public final class ValueMapBuilder extends AbstractBuilderBase {
    public ValueMapBuilder(Object unused) {
        super(ValueMapProto.DEFAULT_INSTANCE);
    }
}
