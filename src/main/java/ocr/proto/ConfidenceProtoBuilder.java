package ocr.proto;

/** Builder of {@link ConfidenceProto2}: edits a copy of the message and builds it. */
public final class ConfidenceProtoBuilder extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s {
    public ConfidenceProtoBuilder(Object unused) {
        super(ConfidenceProto2.DEFAULT_INSTANCE);
    }
}
