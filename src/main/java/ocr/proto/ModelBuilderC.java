/*
 * Extends s, passing ScoreOptions' default instance to its constructor; the ScaleModeMap argument
 * is never read.
 */
package ocr.proto;

public final class ModelBuilderC extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s implements TextElement {
    public ModelBuilderC(ScaleModeMap builder) { super(ScoreOptions.getDefaultInstance()); }

    // Unused constructor; always fails.
    public ModelBuilderC() { super(null); throw null; }
}
