package ocr.proto;

/** Builder of {@link BoundingBoxProto}: edits a copy of the message and builds it. */
public final class BoundingBoxBuilder extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s {
    public BoundingBoxBuilder(Object unused) {
        super(BoundingBoxProto.DEFAULT_INSTANCE);
    }
}
