package ocr.proto;

/** Builder of {@link TextSymbolProto}: edits a copy of the message and builds it. */
public final class TextSymbolProtoBuilder extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s {
    public TextSymbolProtoBuilder(Object unused) {
        super(TextSymbolProto.DEFAULT_INSTANCE);
    }
}
