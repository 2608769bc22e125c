package ocr.proto;

public final class SchemaBuilder extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s implements TextElement {
    public SchemaBuilder(ReaderParam marker) {
        super(SchemaMessage.getDefaultInstance());
    }

    // Not meant to be called; always fails.
    public SchemaBuilder() {
        super(null);
        throw null;
    }
}
