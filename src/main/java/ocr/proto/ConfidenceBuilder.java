package ocr.proto;

/** Builder of {@link Confidence}: edits a copy of the message and builds it. */
public final class ConfidenceBuilder extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s {
    public ConfidenceBuilder(Object unused) {
        super(Confidence.DEFAULT_INSTANCE);
    }
}
