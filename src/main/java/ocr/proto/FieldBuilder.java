/*
 * Passes RecognizedLanguageMessage's default instance to its superclass; the constructor argument
 * is never read.
 */
package ocr.proto;

public final class FieldBuilder extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s implements TextElement {
    public FieldBuilder(FieldOrdinalMap marker) {
        super(RecognizedLanguageMessage.getDefaultInstance());
    }

    // Not meant to be called; always fails.
    public FieldBuilder() {
        super(null);
        // throw null raises NullPointerException right after super(null).
        throw null;
    }
}
