/*
 * Hands ConfidenceScoreMessage's default instance to its superclass from a constructor whose
 * argument is never read.
 */
package ocr.proto;

public final class EncoderBuilder extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s implements TextElement {
    public EncoderBuilder(StatusOrdinalMap statusOrdinalMap) {
        super(ConfidenceScoreMessage.getDefaultInstance());
    }

    // Not meant to be called; always fails.
    public EncoderBuilder() {
        super(null);
        // throw null raises NullPointerException, so this path never returns.
        throw null;
    }
}
