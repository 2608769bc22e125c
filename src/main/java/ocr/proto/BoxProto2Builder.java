package ocr.proto;

/** Builder of {@link BoxProto2}: edits a copy of the message and builds it. */
public final class BoxProto2Builder extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s {
    public BoxProto2Builder(Object unused) {
        super(BoxProto2.DEFAULT_INSTANCE);
    }
}
