package ocr.proto;

/** Builder of {@link BoundsOptions}: edits a copy of the message and builds it. */
public final class BoundsOptionsBuilder extends AbstractBuilderBase {
    public BoundsOptionsBuilder(Object unused) {
        super(BoundsOptions.DEFAULT_INSTANCE);
    }
}
