/*
 * Extends s, passing ModelMessage's default instance to its constructor; the WireTypeMap2 argument
 * is never read.
 */
package ocr.proto;

public final class ModelBuilderA extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s implements TextElement {
    public ModelBuilderA(WireTypeMap2 builder) { super(ModelMessage.getDefaultInstance()); }

    // Unused constructor; always fails.
    public ModelBuilderA() { super(null); throw null; }
}
