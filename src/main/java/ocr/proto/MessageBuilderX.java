package ocr.proto;

/** Builder of {@link ScoreResult}: edits a copy of the message and builds it. */
public final class MessageBuilderX extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s {
    public MessageBuilderX(Object unused) {
        super(ScoreResult.DEFAULT_INSTANCE);
    }
}
