package ocr.proto;

/** Builder of {@link Confidence}: edits a copy of the message and builds it. */
public final class ConfidenceBuilder extends AbstractBuilderBase {
    public ConfidenceBuilder(Object unused) {
        super(Confidence.DEFAULT_INSTANCE);
    }
}
