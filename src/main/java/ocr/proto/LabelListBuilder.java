package ocr.proto;

/** Builder of {@link LabelListMessage}: edits a copy of the message and builds it. */
public final class LabelListBuilder extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s {
    public LabelListBuilder(Object unused) {
        super(LabelListMessage.DEFAULT_INSTANCE);
    }
}
