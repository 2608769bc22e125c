/*
 * Extends s, passing ListOptions' default instance to its constructor; the LanguageMap argument is
 * never read.
 */
package ocr.proto;

public final class ModelBuilderJ extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s implements TextElement {
    public ModelBuilderJ(LanguageMap builder) { super(ListOptions.getDefaultInstance()); }

    // Unused constructor; always fails.
    public ModelBuilderJ() { super(null); throw null; }
}
