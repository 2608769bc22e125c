package ocr.proto;

/** Builder of {@link PointInfo}: edits a copy of the message and builds it. */
public final class LiteServiceQ extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s {
    public LiteServiceQ(Object unused) {
        super(PointInfo.DEFAULT_INSTANCE);
    }
}
