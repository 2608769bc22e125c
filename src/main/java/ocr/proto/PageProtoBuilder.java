package ocr.proto;

/** Builder of {@link PageProto}: edits a copy of the message and builds it. */
public final class PageProtoBuilder extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s {
    public PageProtoBuilder(Object unused) {
        super(PageProto.DEFAULT_INSTANCE);
    }
}
