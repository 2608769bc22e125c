package ocr.proto;

/** Builder of {@link ScoreResult}: edits a copy of the message and builds it. */
public final class MessageBuilderX extends AbstractBuilderBase {
    public MessageBuilderX(Object unused) {
        super(ScoreResult.DEFAULT_INSTANCE);
    }
}
