/*
 * Gives its superclass BoundingBoxMessage's default instance; the constructor's argument is never
 * read.
 */
package ocr.proto;

public final class ParserBuilder2 extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s implements TextElement {
    public ParserBuilder2(ParserParam marker) {
        super(BoundingBoxMessage.getDefaultInstance());
    }

    // Not meant to be called; always fails.
    public ParserBuilder2() {
        super(null);
        // throw null raises NullPointerException, so construction this way never completes.
        throw null;
    }
}
