package ocr.proto;

public final class LanguageOptionsBuilder extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s implements TextElement {
    public LanguageOptionsBuilder(LanguageOptionsMarker languageOptionsMarker) {
        super(ConfigProto2.getDefaultInstance());
    }

    // Always fails; builders are made through the other constructor.
    public LanguageOptionsBuilder() {
        super(null);
        throw null;
    }
}
