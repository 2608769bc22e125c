/*
 * Builder type whose working constructor hands the ItemList default instance up to the superclass
 * s.
 */
package ocr.proto;

public final class SymbolBuilder extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s implements TextElement {
    public SymbolBuilder(SyntaxOrdinalTableQ1 syntaxOrdinalTableQ1) {
        super(ItemList.getDefaultInstance());
    }

    // Unsupported: always throws.
    public SymbolBuilder() {
        super(null);
        throw null;
    }
}
