package ocr.proto;

/** Builder of {@link BoxProto3}: edits a copy of the message and builds it. */
public final class BoxProto3Builder extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s {
    public BoxProto3Builder(Object unused) {
        super(BoxProto3.DEFAULT_INSTANCE);
    }
}
