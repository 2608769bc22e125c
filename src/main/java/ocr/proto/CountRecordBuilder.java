package ocr.proto;

/** Builder of {@link CountRecord}: edits a copy of the message and builds it. */
public final class CountRecordBuilder extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s {
    public CountRecordBuilder(Object unused) {
        super(CountRecord.DEFAULT_INSTANCE);
    }
}
