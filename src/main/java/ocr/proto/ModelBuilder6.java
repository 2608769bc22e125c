/*
 * Extends s, passing TextRequestMessage's default instance to its constructor; the ResponseTypeMap
 * argument is never read.
 */
package ocr.proto;

public final class ModelBuilder6 extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s implements TextElement {
    public ModelBuilder6(ResponseTypeMap builder) { super(TextRequestMessage.getDefaultInstance()); }

    // Unused constructor; always fails.
    public ModelBuilder6() { super(null); throw null; }
}
