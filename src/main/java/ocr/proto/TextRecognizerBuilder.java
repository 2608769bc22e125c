/*
 * Builder type whose working constructor hands the LabelProto3 default instance up to the
 * superclass s.
 */
package ocr.proto;

public final class TextRecognizerBuilder extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s implements TextElement {
    public TextRecognizerBuilder(SyntaxOrdinalTable syntaxOrdinalTable) {
        super(LabelProto3.getDefaultInstance());
    }

    // Unsupported: always throws.
    public TextRecognizerBuilder() {
        super(null);
        throw null;
    }
}
