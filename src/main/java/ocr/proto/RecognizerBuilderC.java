/*
 * Builder type whose working constructor hands the TimingProto default instance up to the
 * superclass s.
 */
package ocr.proto;

public final class RecognizerBuilderC extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s implements TextElement {
    public RecognizerBuilderC(SyntaxOrdinalTableI syntaxOrdinalTableI) {
        super(TimingProto.getDefaultInstance());
    }

    // Unsupported: always throws.
    public RecognizerBuilderC() {
        super(null);
        throw null;
    }
}
