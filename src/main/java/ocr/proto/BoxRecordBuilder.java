package ocr.proto;

/** Builder of {@link BoxRecord}: edits a copy of the message and builds it. */
public final class BoxRecordBuilder extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s {
    public BoxRecordBuilder(Object unused) {
        super(BoxRecord.DEFAULT_INSTANCE);
    }
}
