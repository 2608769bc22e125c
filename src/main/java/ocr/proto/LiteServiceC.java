package ocr.proto;

/** Builder of {@link TextDetectorOptions}: edits a copy of the message and builds it. */
public final class LiteServiceC extends AbstractBuilderBase {
    public LiteServiceC(Object unused) {
        super(TextDetectorOptions.DEFAULT_INSTANCE);
    }
}
