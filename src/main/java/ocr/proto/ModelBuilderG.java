/*
 * Extends s, passing FloatOptions' default instance to its constructor; the OrientationMap
 * argument is never read.
 */
package ocr.proto;

public final class ModelBuilderG extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s implements TextElement {
    public ModelBuilderG(OrientationMap builder) { super(FloatOptions.getDefaultInstance()); }

    // Unused constructor; always fails.
    public ModelBuilderG() { super(null); throw null; }
}
