/*
 * Extends s, passing ResultMessage2's default instance to its constructor; the FieldTypeMap2
 * argument is never read.
 */
package ocr.proto;

public final class ModelBuilder9 extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s implements TextElement {
    public ModelBuilder9(FieldTypeMap2 builder) { super(ResultMessage2.getDefaultInstance()); }

    // Unused constructor; always fails.
    public ModelBuilder9() { super(null); throw null; }
}
