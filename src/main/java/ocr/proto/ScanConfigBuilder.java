package ocr.proto;

/** Builder of {@link ScanConfig}: edits a copy of the message and builds it. */
public final class ScanConfigBuilder extends AbstractBuilderBase {
    public ScanConfigBuilder(Object unused) {
        super(ScanConfig.DEFAULT_INSTANCE);
    }
}
