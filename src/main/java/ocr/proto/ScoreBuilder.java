package ocr.proto;

/** Builder of {@link ScoreProto}: edits a copy of the message and builds it. */
public final class ScoreBuilder extends AbstractBuilderBase {
    public ScoreBuilder(Object unused) {
        super(ScoreProto.DEFAULT_INSTANCE);
    }
}
