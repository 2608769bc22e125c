/*
 * Builder type whose working constructor hands the RecognizedDocument default instance up to the
 * superclass s.
 */
package ocr.proto;

public final class ModelBuilderV2 extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s implements TextElement {
    public ModelBuilderV2(ResponseTypeMap responseTypeMap) {
        super(RecognizedDocument.getDefaultInstance());
    }

    // Unsupported: always throws.
    public ModelBuilderV2() {
        super(null);
        throw null;
    }
}
