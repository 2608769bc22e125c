/*
 * Extends s, passing DetectionProto's default instance to its constructor; the EnumSwitchMapA
 * argument is never read.
 */
package ocr.proto;

public final class ModelBuilder3 extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.s implements TextElement {
    public ModelBuilder3(EnumSwitchMapA builder) { super(DetectionProto.getDefaultInstance()); }

    // Unused constructor; always fails.
    public ModelBuilder3() { super(null); throw null; }
}
