package ocr.proto;

/** Builder of {@link ScanConfig}: edits a copy of the message and builds it. */
public final class ScanConfigBuilder extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s {
    public ScanConfigBuilder(Object unused) {
        super(ScanConfig.DEFAULT_INSTANCE);
    }
}
