package ocr.proto;

/** Builder of {@link ScoreProto}: edits a copy of the message and builds it. */
public final class ScoreBuilder extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s {
    public ScoreBuilder(Object unused) {
        super(ScoreProto.DEFAULT_INSTANCE);
    }
}
