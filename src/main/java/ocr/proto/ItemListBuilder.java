package ocr.proto;

/** Builder of {@link ItemList2}: edits a copy of the message and builds it. */
public final class ItemListBuilder extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s {
    public ItemListBuilder(Object unused) {
        super(ItemList2.getDefaultInstance());
    }
}
