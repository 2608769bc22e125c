package ocr.proto;

/** Builder of {@link LayoutProto}: edits a copy of the message and builds it. */
public final class LayoutBuilder extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s {
    public LayoutBuilder(Object unused) {
        super(LayoutProto.DEFAULT_INSTANCE);
    }
}
