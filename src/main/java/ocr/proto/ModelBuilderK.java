/*
 * Extends s, passing CountOptions' default instance to its constructor; the ImageFormatMap
 * argument is never read.
 */
package ocr.proto;

public final class ModelBuilderK extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s implements TextElement {
    public ModelBuilderK(ImageFormatMap builder) { super(CountOptions.getDefaultInstance()); }

    // Unused constructor; always fails.
    public ModelBuilderK() { super(null); throw null; }
}
