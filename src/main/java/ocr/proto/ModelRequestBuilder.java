package ocr.proto;

public final class ModelRequestBuilder extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s implements TextElement {
    public ModelRequestBuilder(ReaderParam rp) {
        super(TextProtoN.getDefaultInstance());
    }

    public ModelRequestBuilder() {
        super(null);
        throw null;
    }
}
