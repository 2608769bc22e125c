package ocr.proto;

/** Builder of {@link RecognizedTextProto}: edits a copy of the message and builds it. */
public final class RecognizedTextBuilder extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s {
    public RecognizedTextBuilder(Object unused) {
        super(RecognizedTextProto.DEFAULT_INSTANCE);
    }
}
