/*
 * Builder type whose working constructor hands the OptionsProto2 default instance up to the
 * superclass s.
 */
package ocr.proto;

public final class RecognizerBuilderB extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s implements TextElement {
    public RecognizerBuilderB(SyntaxOrdinalTableH syntaxOrdinalTableH) {
        super(OptionsProto2.getDefaultInstance());
    }

    // Unsupported: always throws.
    public RecognizerBuilderB() {
        super(null);
        throw null;
    }
}
