package ocr.proto;

/** Builder of {@link DetectorSettings}: edits a copy of the message and builds it. */
public final class LiteServiceG extends AbstractBuilderBase {
    public LiteServiceG(Object unused) {
        super(DetectorSettings.DEFAULT_INSTANCE);
    }
}
