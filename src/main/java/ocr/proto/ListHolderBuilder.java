package ocr.proto;

/** Builder of {@link ListHolder}: edits a copy of the message and builds it. */
public final class ListHolderBuilder extends AbstractBuilderBase {
    public ListHolderBuilder(Object unused) {
        super(ListHolder.DEFAULT_INSTANCE);
    }
}
