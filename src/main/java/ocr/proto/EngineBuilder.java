package ocr.proto;

public final class EngineBuilder extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s implements TextElement {
    public EngineBuilder(EnumOrdinalMapA enumOrdinalMapA) {
        super(OptionsProto.getDefaultInstance());
    }

    // Always fails; builders are made through the other constructor.
    public EngineBuilder() {
        super(null);
        throw null;
    }
}
