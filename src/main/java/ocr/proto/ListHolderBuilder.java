package ocr.proto;

/** Builder of {@link ListHolder}: edits a copy of the message and builds it. */
public final class ListHolderBuilder extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s {
    public ListHolderBuilder(Object unused) {
        super(ListHolder.DEFAULT_INSTANCE);
    }
}
