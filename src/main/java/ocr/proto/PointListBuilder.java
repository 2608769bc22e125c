package ocr.proto;

/** Builder of {@link PointListMessage}: edits a copy of the message and builds it. */
public final class PointListBuilder extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s {
    public PointListBuilder(Object unused) {
        super(PointListMessage.DEFAULT_INSTANCE);
    }
}
