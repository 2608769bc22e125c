package ocr.proto;

/** Builder of {@link ValueMapProto}: edits a copy of the message and builds it. */
public final class ValueMapBuilder extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s {
    public ValueMapBuilder(Object unused) {
        super(ValueMapProto.DEFAULT_INSTANCE);
    }
}
