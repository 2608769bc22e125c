package ocr.proto;

public final class ScriptBuilder extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s implements TextElement {
    public ScriptBuilder(ParserParam parserParam) {
        super(RecognitionResultProtoH.getDefaultInstance());
    }

    // Always fails; builders are made through the other constructor.
    public ScriptBuilder() {
        super(null);
        throw null;
    }
}
