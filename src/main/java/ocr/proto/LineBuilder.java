/*
 * Builder type whose working constructor hands the LanguageHints default instance up to the
 * superclass s.
 */
package ocr.proto;

public final class LineBuilder extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s implements TextElement {
    public LineBuilder(SyntaxOrdinalTableR syntaxOrdinalTableR) {
        super(LanguageHints.getDefaultInstance());
    }

    // Unsupported: always throws.
    public LineBuilder() {
        super(null);
        throw null;
    }
}
