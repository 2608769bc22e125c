package ocr.proto;

/** Builder of {@link ItemList2}: edits a copy of the message and builds it. */
public final class ItemListBuilder extends AbstractBuilderBase {
    public ItemListBuilder(Object unused) {
        super(ItemList2.getDefaultInstance());
    }
}
