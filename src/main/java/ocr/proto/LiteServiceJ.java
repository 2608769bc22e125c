package ocr.proto;

/** Builder of {@link ImageSize2}: edits a copy of the message and builds it. */
public final class LiteServiceJ extends AbstractBuilderBase {
    public LiteServiceJ(Object unused) {
        super(ImageSize2.DEFAULT_INSTANCE);
    }
}
